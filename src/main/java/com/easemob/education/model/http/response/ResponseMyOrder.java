/*
 * Describes a user's orders. Each row joins a ResponseCourseDetail with join info (an id, type,
 * amount paid and pay time), a video total, and a list of parts with a name and a status.
 * ResponseLogin shares CourseJoinInfoBean.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseMyOrder {

    private List<OrderBean> rows = new ArrayList<>();

    public List<OrderBean> getRows() {
        return rows;
    }

    public static class OrderBean {

        private ResponseCourseDetail courseInfo;
        private CourseJoinInfoBean courseJoinInfo;
        private String videosTotal;
        /**
         * Empty by default, so getCcpList is non-null for a row built by its constructor.
         */
        private List<CcpList> ccpList = new ArrayList<>();

        public ResponseCourseDetail getCourseInfo() {
            return courseInfo;
        }

        public CourseJoinInfoBean getCourseJoinInfo() {
            return courseJoinInfo;
        }

        public String getVideosTotal() {
            return videosTotal;
        }

        public List<CcpList> getCcpList() {
            return ccpList;
        }
    }

    public static class CourseJoinInfoBean {

        private String criId;
        /**
         * ResponseLogin.isVip compares this with "1"; any other value, or null, counts as not VIP.
         */
        private String type;
        private String payMoney;
        private String payTime;

        public String getCriId() {
            return criId;
        }

        public String getType() {
            return type;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPayTime() {
            return payTime;
        }
    }

    public static class CcpList {

        private String cpiName;
        private String ccpStatus;

        public String getCpiName() {
            return cpiName;
        }

        public String getCcpStatus() {
            return ccpStatus;
        }
    }
}
