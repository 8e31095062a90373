/*
 * Holds one "today's course" result in three parts: a single classroom info record, a single
 * classroom user record and a list of course plan entries. All three top-level fields start
 * non-null, so a fresh instance can be read without null checks until a setter replaces a part.
 * Every leaf value is kept as a String, with no parsing or checking, so any number, date or flag
 * must be converted by whoever reads it. The nested record types are inner classes, so each of
 * their instances is tied to an enclosing ResponseTodayCourse.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseTodayCourse {

    /**
     * Created here as outerInstance.new ClassroomInfoBean(), because the inner class needs an
     * enclosing instance. All of its fields start null.
     */
    private ClassroomInfoBean classroomInfo = new ClassroomInfoBean();

    /**
     * Created eagerly like classroomInfo, so getClassroomUser() returns an empty record rather
     * than null until a setter runs.
     */
    private ClassroomUserBean classroomUser = new ClassroomUserBean();

    /**
     * Starts as an empty mutable ArrayList, so callers can iterate or add entries without first
     * creating a list.
     */
    private List<CourseplanListBean> courseplanList = new ArrayList<>();

    public ClassroomInfoBean getClassroomInfo() {
        return classroomInfo;
    }

    public void setClassroomInfo(ClassroomInfoBean classroomInfo) {
        this.classroomInfo = classroomInfo;
    }

    public ClassroomUserBean getClassroomUser() {
        return classroomUser;
    }

    public void setClassroomUser(ClassroomUserBean classroomUser) {
        this.classroomUser = classroomUser;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<CourseplanListBean> getCourseplanList() {
        return courseplanList;
    }

    /**
     * Accepts any list, including null or a fixed-size list. The caller's list then becomes the
     * shared instance returned by the getter.
     */
    public void setCourseplanList(List<CourseplanListBean> courseplanList) {
        this.courseplanList = courseplanList;
    }

    /**
     * Non-static inner class, so code outside an instance of the outer type cannot build one with
     * plain new. It needs an existing ResponseTodayCourse, as in outer.new ClassroomInfoBean().
     */
    public class ClassroomInfoBean {
        private String id;
        private String ctiId;
        private String ciId;
        private String name;
        private String ciName;

        private String criCreateTime;
        /**
         * Stored and returned as a raw String under this exact name. Any count it carries must be
         * parsed by the caller.
         */
        private String cciIcriFinishTotald;
        private String criHasTotal;

        /**
         * Status is a free-form String. No set of allowed values is enforced here.
         */
        private String criStatus;
        private String cciId;

        public String getCciId() {
            return cciId;
        }

        public void setCciId(String cciId) {
            this.cciId = cciId;
        }

        public String getCiId() {
            return ciId;
        }

        public void setCiId(String ciId) {
            this.ciId = ciId;
        }

        public String getCiName() {
            return ciName;
        }

        public void setCiName(String ciName) {
            this.ciName = ciName;
        }

        public String getCriCreateTime() {
            return criCreateTime;
        }

        public void setCriCreateTime(String criCreateTime) {
            this.criCreateTime = criCreateTime;
        }

        public String getCciIcriFinishTotald() {
            return cciIcriFinishTotald;
        }

        public void setCciIcriFinishTotald(String cciIcriFinishTotald) {
            this.cciIcriFinishTotald = cciIcriFinishTotald;
        }

        public String getCriHasTotal() {
            return criHasTotal;
        }

        public void setCriHasTotal(String criHasTotal) {
            this.criHasTotal = criHasTotal;
        }

        public String getCriStatus() {
            return criStatus;
        }

        public void setCriStatus(String criStatus) {
            this.criStatus = criStatus;
        }

        public String getCtiId() {
            return ctiId;
        }

        public void setCtiId(String ctiId) {
            this.ctiId = ctiId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Inner class like ClassroomInfoBean, tied to an enclosing ResponseTodayCourse. Its field
     * criId is a separate copy of the identifier, with no link kept to any ClassroomInfoBean.
     */
    public class ClassroomUserBean {
        private String id;
        private String criId;
        private String uiId;
        private String cruStatus;
        private String cruCreateTime;
        /**
         * The flag is a String, not a boolean, so checks must compare text. An unset field is
         * null, not "false".
         */
        private String isVip;

        public String getCriId() {
            return criId;
        }

        public void setCriId(String criId) {
            this.criId = criId;
        }

        public String getCruCreateTime() {
            return cruCreateTime;
        }

        public void setCruCreateTime(String cruCreateTime) {
            this.cruCreateTime = cruCreateTime;
        }

        public String getCruStatus() {
            return cruStatus;
        }

        public void setCruStatus(String cruStatus) {
            this.cruStatus = cruStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getUiId() {
            return uiId;
        }

        public void setUiId(String uiId) {
            this.uiId = uiId;
        }
    }

    /**
     * One course plan entry. Each entry stores its own ciId, cciId, criId and ctiId strings, with
     * no link checked against classroomInfo.
     */
    public class CourseplanListBean {
        /**
         * The date and the start and end times are separate Strings. Combining or ordering them is
         * left to the caller.
         */
        private String beginDate;
        private String beginTime;
        private String cciId;
        private String ccpStatus;
        private String ciId;
        private String cpiId;
        private String cpiName;
        private String criId;
        private String ctiId;
        private String endTime;
        private String id;
        private String intime;
        private String uptime;
        /**
         * The capitalisation differs from isVip in ClassroomUserBean, so the accessors are
         * getIsVIP/setIsVIP here and getIsVip/setIsVip there.
         */
        private String isVIP;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCciId() {
            return cciId;
        }

        public void setCciId(String cciId) {
            this.cciId = cciId;
        }

        public String getCcpStatus() {
            return ccpStatus;
        }

        public void setCcpStatus(String ccpStatus) {
            this.ccpStatus = ccpStatus;
        }

        public String getCiId() {
            return ciId;
        }

        public void setCiId(String ciId) {
            this.ciId = ciId;
        }

        public String getCpiId() {
            return cpiId;
        }

        public void setCpiId(String cpiId) {
            this.cpiId = cpiId;
        }

        public String getCpiName() {
            return cpiName;
        }

        public void setCpiName(String cpiName) {
            this.cpiName = cpiName;
        }

        public String getCriId() {
            return criId;
        }

        public void setCriId(String criId) {
            this.criId = criId;
        }

        public String getCtiId() {
            return ctiId;
        }

        public void setCtiId(String ctiId) {
            this.ctiId = ctiId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }
    }
}
