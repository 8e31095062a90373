/*
 * Holds the home tag list, each tag an id, a name and an icon path; the list holder and its
 * entries implement Serializable so they serialize together, and rows starts empty.
 */
package com.easemob.education.model.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseTags implements Serializable {

    private List<HomeTagBean> rows = new ArrayList<>();

    public List<HomeTagBean> getRows() {
        return rows;
    }

    public static class HomeTagBean implements Serializable {

        private String id;
        private String name;
        private String iconPath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }
    }
}
