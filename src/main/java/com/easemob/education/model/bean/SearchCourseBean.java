/*
 * Carries one public url string, set and read directly.
 */
package com.easemob.education.model.bean;

public class SearchCourseBean {
    public String url;
}
