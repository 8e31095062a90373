/*
 * Lists teachers as an id and a name plus a ResponseCourseDetail.TeacherInfoBean holding the
 * details; rows starts empty.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseSuperTeacher {

    private List<SuperTeacherBean> rows = new ArrayList<>();

    public List<SuperTeacherBean> getRows() {
        return rows;
    }

    public static class SuperTeacherBean {

        private String tId;
        private String tName;
        /**
         * Uses the same detail type as ResponseCourseDetail and ResponseCourseTagList.
         */
        private ResponseCourseDetail.TeacherInfoBean teacherdetail;

        public String gettId() {
            return tId;
        }

        public String gettName() {
            return tName;
        }

        public ResponseCourseDetail.TeacherInfoBean getTeacherdetail() {
            return teacherdetail;
        }
    }
}
