package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseTeacherInfo {

    private List<CourseInfoListBean> courseInfoList = new ArrayList<>();

    public List<CourseInfoListBean> getCourseInfoList() {
        return courseInfoList;
    }

    public static class CourseInfoListBean {

        private String name;
        private String coverImg;
        private String shortDesc;
        private String tags;
        private String planNumber;
        private String stopPlanNumber;

        public String getName() {
            return name;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getShortDesc() {
            return shortDesc;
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
    }
}
