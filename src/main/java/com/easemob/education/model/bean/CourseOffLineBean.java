/*
 * Holds one offline course entry: a URL, a title and three counts, all kept as strings.
 */
package com.easemob.education.model.bean;

/**
 * The only constructor takes all five values, so each field is set at creation, possibly to null;
 * setters can change them later.
 */
public class CourseOffLineBean {
       private String courseUrl;
       private String courseTitle;
       /**
        * The counts are strings, so nothing checks that they are numeric; comparing or adding them
        * needs parsing first, for example "10" sorts before "9" as text.
        */
       private String courseCacheNum;
       private String courseCompleteNum;
       private String courseDownLoadNum;

    public CourseOffLineBean(String courseUrl, String courseTitle, String courseCacheNum, String courseCompleteNum, String courseDownLoadNum) {
        this.courseUrl = courseUrl;
        this.courseTitle = courseTitle;
        this.courseCacheNum = courseCacheNum;
        this.courseCompleteNum = courseCompleteNum;
        this.courseDownLoadNum = courseDownLoadNum;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCacheNum() {
        return courseCacheNum;
    }

    public void setCourseCacheNum(String courseCacheNum) {
        this.courseCacheNum = courseCacheNum;
    }

    public String getCourseCompleteNum() {
        return courseCompleteNum;
    }

    public void setCourseCompleteNum(String courseCompleteNum) {
        this.courseCompleteNum = courseCompleteNum;
    }

    public String getCourseDownLoadNum() {
        return courseDownLoadNum;
    }

    public void setCourseDownLoadNum(String courseDownLoadNum) {
        this.courseDownLoadNum = courseDownLoadNum;
    }
}
