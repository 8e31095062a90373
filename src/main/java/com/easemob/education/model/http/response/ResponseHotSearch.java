/*
 * Holds hot search entries, each an id with its search text; rows starts as an empty list, so a
 * constructor-built instance never returns null from getRows.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseHotSearch {

    private List<HotSearchBean> rows = new ArrayList<>();

    public List<HotSearchBean> getRows() {
        return rows;
    }

    public static class HotSearchBean {

        private String id;
        private String searchName;

        public String getId() {
            return id;
        }

        public String getSearchName() {
            return searchName;
        }
    }
}
