/*
 * Carries a list of course entries, each with cover image, name, tags, plan counts, VIP price and
 * a purchase flag, plus nested objects from ResponseCourseDetail for its course parts and its
 * teacher. All values, counts and prices included, are strings, so callers must parse them before
 * doing arithmetic.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseCourseTagList {

    /**
     * Empty by default, so getRows is non-null for an instance built by its constructor.
     */
    private List<ResponseCourseTagListBean> rows = new ArrayList<>();

    public List<ResponseCourseTagListBean> getRows() {
        return rows;
    }

    public static class ResponseCourseTagListBean {

        private String id;
        private String type;
        private String isBuy;
        private String coverImg;
        private String name;
        private String tags;
        private String planNumber;
        private String stopPlanNumber;
        private String vipPrice;
        /**
         * Reuses ResponseCourseDetail's part type rather than one of its own, and also starts as
         * an empty list.
         */
        private List<ResponseCourseDetail.CpListBean> cpList = new ArrayList<>();
        private ResponseCourseDetail.TeacherInfoBean teacherInfo;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }

        public String getPlanNumber() {
            return planNumber;
        }

        public String getStopPlanNumber() {
            return stopPlanNumber;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public List<ResponseCourseDetail.CpListBean> getCpList() {
            return cpList;
        }

        public ResponseCourseDetail.TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }
    }
}
