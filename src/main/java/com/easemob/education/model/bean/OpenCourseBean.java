/*
 * Pairs a list of course rows with an int layout tag as one item.
 */
package com.easemob.education.model.bean;

import com.easemob.education.model.http.response.ResponseCourseShow;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseBean {
    /**
     * The constructor always replaces this empty list with its argument, so the field holds the
     * caller's own reference, null included; changes made through getRowsBeanList show up in the
     * caller's list too.
     */
    private List<ResponseCourseShow.rowsBean> rowsBeanList=new ArrayList<>();
    private int layoutTag;

    public OpenCourseBean(List<ResponseCourseShow.rowsBean> rows, int layoutTag) {
        this.rowsBeanList=rows;
        this.layoutTag=layoutTag;
    }

    public List<ResponseCourseShow.rowsBean> getRowsBeanList() {
        return rowsBeanList;
    }

    public void setRowsBeanList(List<ResponseCourseShow.rowsBean> rowsBeanList) {
        this.rowsBeanList = rowsBeanList;
    }

    public int getLayoutTag() {
        return layoutTag;
    }

    public void setLayoutTag(int layoutTag) {
        this.layoutTag = layoutTag;
    }
}
