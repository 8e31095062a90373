/*
 * Describes one teacher: name, head image, tags, a short text, a lessons field, the twdId and a
 * list of that teacher's courses. Each course has a name, cover, short description, tags and plan
 * counts. All fields are read through getters only.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseTeacherInfo {

    private String name;
    private String headimg;
    private String tags;
    private String teacherShort;
    private String tiDoitLessions;
    //关注记录id，为空表示未关注
    private String twdId;
    /**
     * Starts empty, so a teacher with no courses still yields an iterable list from
     * getCourseInfoList.
     */
    private List<CourseInfoListBean> courseInfoList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTags() {
        return tags;
    }

    public String getTeacherShort() {
        return teacherShort;
    }

    public String getTiDoitLessions() {
        return tiDoitLessions;
    }

    public String getTwdId() {
        return twdId;
    }

    public List<CourseInfoListBean> getCourseInfoList() {
        return courseInfoList;
    }

    public static class CourseInfoListBean {

        private String name;
        private String coverImg;
        private String shortDesc;
        private String tags;
        /**
         * Both plan counts are strings and must be parsed before use as numbers.
         */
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
