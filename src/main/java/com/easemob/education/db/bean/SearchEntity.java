/*
 * Holds one search entry: the text searched and a time string, both fixed at construction.
 */
package com.easemob.education.db.bean;

public class SearchEntity {

    private String search_content;
    private String getSearch_time;

    public SearchEntity(String search_content, String getSearch_time) {
        this.search_content = search_content;
        this.getSearch_time = getSearch_time;
    }

    public String getSearch_content() {
        return search_content;
    }

    public String getGetSearch_time() {
        return getSearch_time;
    }
}
