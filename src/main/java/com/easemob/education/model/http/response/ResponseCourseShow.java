/*
 * Holds a list of course-show rows, each pairing a course id, address, image, index and purchase
 * flag with a full ResponseCourseDetail; every field is read through a getter and none has a
 * setter here.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseCourseShow {

    /**
     * Starts empty, so getRows returns an empty list rather than null for an instance built by its
     * constructor.
     */
    private List<rowsBean> rows = new ArrayList<>();

    public List<rowsBean> getRows() {
        return rows;
    }

    public static class rowsBean {

        private String ciId;
        private String address;
        private String isBuy;
        private String index;
        private String img;
        private ResponseCourseDetail coursedetail;

        public String getCiId() {
            return ciId;
        }

        public String getAddress() {
            return address;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public String getIndex() {
            return index;
        }

        public String getImg() {
            return img;
        }

        public ResponseCourseDetail getCoursedetail() {
            return coursedetail;
        }
    }
}
