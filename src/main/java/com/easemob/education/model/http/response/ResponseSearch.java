/*
 * Models search results. Each row holds two lists, one of matching courses and one of matching
 * teachers. A course entry holds the course's own fields together with the teacher's name and head
 * image, and a teacher entry has the same fields as ResponseMoreTeacher's. All values are strings
 * read through getters.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseSearch {

    /**
     * Starts empty, so getRows is non-null for an instance built by its constructor.
     */
    private List<RowsBean> rows = new ArrayList<>();

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Both lists start empty, so a row with no course hits or no teacher hits still returns a
         * list that can be iterated.
         */
        private List<SearchCourseListbean> searchCourseList = new ArrayList<>();
        private List<SearchTeacherListBean> searchTeacherList = new ArrayList<>();

        public List<SearchCourseListbean> getSearchCourseList() {
            return searchCourseList;
        }

        public List<SearchTeacherListBean> getSearchTeacherList() {
            return searchTeacherList;
        }

        /**
         * Keeps the course fields and the teacher's name and head image side by side in one
         * object, so no separate teacher record is needed to show an entry.
         */
        public static class SearchCourseListbean {

            private String ciId;
            private String isBuy;
            private String ciName;
            private String ciCoverImg;
            private String ciTags;
            private String ciVipPrice;
            private String cpiNumber;
            private String planNumber;
            private String stopPlanNumber;
            private String tiName;
            private String tiHeadimg;

            public String getCiId() {
                return ciId;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public String getCiName() {
                return ciName;
            }

            public String getCiCoverImg() {
                return ciCoverImg;
            }

            public String getCiTags() {
                return ciTags;
            }

            public String getCiVipPrice() {
                return ciVipPrice;
            }

            public String getCpiNumber() {
                return cpiNumber;
            }

            public String getPlanNumber() {
                return planNumber;
            }

            public String getStopPlanNumber() {
                return stopPlanNumber;
            }

            public String getTiName() {
                return tiName;
            }

            public String getTiHeadimg() {
                return tiHeadimg;
            }
        }

        /**
         * Has the same field set as ResponseMoreTeacher.MoreTeacherBean but is a separate type, so
         * values cannot be passed between the two without copying field by field.
         */
        public static class SearchTeacherListBean {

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
}
