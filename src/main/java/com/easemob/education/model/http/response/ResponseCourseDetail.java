/*
 * Read-only view of a course record. It has scalar strings for id, name, cover image, tags, a time
 * range and two prices; nested beans for teacherInfo and buyInfo; and three lists of cpList,
 * classesList and timesList entries. The top-level class and all six static nested types implement
 * Serializable, so an instance can pass through Java serialization as one object graph. None of
 * them declares serialVersionUID, so the JVM computes one from the class shape, and changing their
 * members changes that value. LeaveMsgBean sits alongside them but no field here refers to it.
 */
package com.easemob.education.model.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCourseDetail implements Serializable {

    private String id;
    private String name;
    private String coverImg;
    private String tags;
    private String begintime;
    private String endtime;
    /**
     * vipPrice and auditPrice are strings, so a price such as "99.00" keeps its exact text, and
     * any arithmetic needs the caller to parse it.
     */
    private String vipPrice;
    private String auditPrice;
    //课程介绍（HTML）
    private String description;
    //当前用户是否已购买，1 已购买
    private String isBuy;
    /**
     * teacherInfo and buyInfo have no initializer, so unlike the three lists they are null on a
     * freshly constructed instance.
     */
    private TeacherInfoBean teacherInfo;
    private BuyInfoBean buyInfo;
    /**
     * The three lists start as empty ArrayLists, so a new instance returns empty lists rather than
     * null.
     */
    private List<CpListBean> cpList = new ArrayList<>();
    private List<ClassesListBean> classesList = new ArrayList<>();
    private List<TimesListBean> timesList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTags() {
        return tags;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getAuditPrice() {
        return auditPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public BuyInfoBean getBuyInfo() {
        return buyInfo;
    }

    public List<CpListBean> getCpList() {
        return cpList;
    }

    public List<ClassesListBean> getClassesList() {
        return classesList;
    }

    public List<TimesListBean> getTimesList() {
        return timesList;
    }

    /**
     * TeacherInfoBean is static, so it can be created without a ResponseCourseDetail; LeaveMsgBean
     * also reuses it for sendTeacherInfo.
     */
    public static class TeacherInfoBean implements Serializable {

        private String id;
        private String twdId;
        private String name;
        private String headimg;
        private String tags;
        private String teacherShort;
        private String tiDoitLessions;

        public String getId() {
            return id;
        }

        public String getTwdId() {
            return twdId;
        }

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
    }

    public static class BuyInfoBean implements Serializable {

        /**
         * buyTotal is text and is not derived from the size of vipInfos, so the count and the list
         * are independent of each other.
         */
        private String buyTotal;
        private List<VipInfosBean> vipInfos = new ArrayList<>();

        public String getBuyTotal() {
            return buyTotal;
        }

        public List<VipInfosBean> getVipInfos() {
            return vipInfos;
        }

        public static class VipInfosBean implements Serializable {

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }
        }
    }

    public static class CpListBean implements Serializable {

        private String date;
        private String name;

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }
    }

    public static class ClassesListBean implements Serializable {

        private String id;
        private String cciBegin;
        private String cciEnd;

        public String getId() {
            return id;
        }

        public String getCciBegin() {
            return cciBegin;
        }

        public String getCciEnd() {
            return cciEnd;
        }
    }

    public static class TimesListBean implements Serializable {

        private String id;
        private String ctiBegin;
        private String ctiEnd;

        public String getId() {
            return id;
        }

        public String getCtiBegin() {
            return ctiBegin;
        }

        public String getCtiEnd() {
            return ctiEnd;
        }
    }

    /**
     * LeaveMsgBean is a non-static inner class and is not Serializable. It needs an enclosing
     * ResponseCourseDetail instance, and Java serialization would reject it if it were stored in a
     * field of the outer class.
     */
    public class LeaveMsgBean {

        private String id;
        private String userType;
        /**
         * sendUserInfo is created eagerly with this LeaveMsgBean as its enclosing instance, so a
         * new object returns a non-null value from getSendUserInfo, while sendTeacherInfo starts
         * null.
         */
        private SendUserInfoBean sendUserInfo = new SendUserInfoBean();
        private TeacherInfoBean sendTeacherInfo;
        private String clmCreateTime;
        private String clmContent;
        /**
         * clmReplyTotal and clmSupportTotal hold counts as text, so values like "3" are stored
         * unparsed and can be set independently of clmReplyContent and support.
         */
        private String clmReplyTotal;
        private String clmReplyContent;
        private String clmSupportTotal;
        private String support;

        public String getId() {
            return id;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public SendUserInfoBean getSendUserInfo() {
            return sendUserInfo;
        }

        public TeacherInfoBean getSendTeacherInfo() {
            return sendTeacherInfo;
        }

        public String getClmCreateTime() {
            return clmCreateTime;
        }

        public void setClmCreateTime(String clmCreateTime) {
            this.clmCreateTime = clmCreateTime;
        }

        public String getClmContent() {
            return clmContent;
        }

        public void setClmContent(String clmContent) {
            this.clmContent = clmContent;
        }

        public String getClmReplyTotal() {
            return clmReplyTotal;
        }

        public void setClmReplyTotal(String clmReplyTotal) {
            this.clmReplyTotal = clmReplyTotal;
        }

        /**
         * clmReplyContent has a getter but no setter, unlike the other content fields, so ordinary
         * calls cannot assign it and a new instance returns null.
         */
        public String getClmReplyContent() {
            return clmReplyContent;
        }

        public String getClmSupportTotal() {
            return clmSupportTotal;
        }

        public void setClmSupportTotal(String clmSupportTotal) {
            this.clmSupportTotal = clmSupportTotal;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        /**
         * SendUserInfoBean is nested non-static inside LeaveMsgBean, so each instance is bound to
         * one LeaveMsgBean, which the sendUserInfo field initializer supplies.
         */
        public class SendUserInfoBean {

            private String imagePath;
            private String nickName;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
