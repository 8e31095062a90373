/*
 * Holds a list of RowsBean entries, each carrying one words string; rows starts as an empty list
 * on construction.
 */
package com.easemob.education.model.bean;

import java.util.ArrayList;
import java.util.List;

public class KeyWord {

    private List<RowsBean> rows = new ArrayList<>();

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
