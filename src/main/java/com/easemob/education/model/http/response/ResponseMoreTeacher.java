/*
 * Lists teachers, each with an id, a twdId, a name, a head image, tags and a lessons field, all
 * strings read through getters; rows starts empty, so a constructor-built instance returns an
 * empty list.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseMoreTeacher {

    private List<MoreTeacherBean> rows = new ArrayList<>();

    public List<MoreTeacherBean> getRows() {
        return rows;
    }

    public static class MoreTeacherBean {

        private String id;
        private String twdId;
        private String name;
        private String headimg;
        private String tags;
        private String tiDoitLessions;

        public String getId() {
            return id;
        }

        public String getTwdId() {
            return twdId;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getTags() {
            return tags;
        }

        public String getTiDoitLessions() {
            return tiDoitLessions;
        }
    }
}
