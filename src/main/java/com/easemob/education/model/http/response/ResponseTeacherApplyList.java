/*
 * Models one page of records: page counters kept as Strings and a list of
 * ResponseTeacherApplyListRows, each a flat set of twenty-two String fields. The row type is a
 * non-static inner class, so building one directly takes an outer instance, as in page.new
 * ResponseTeacherApplyListRows(). Only accessors are defined, with no toString, validation or
 * paging arithmetic, so callers parse counters and compare codes themselves.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * In the sample above total, totalCount and totalPages are all 1 with pageSize 10, so one entry
 * fits on one page; nothing here keeps the three counters consistent.
 */
public class ResponseTeacherApplyList {

    /**
     * pageNo : 1
     * pageSize : 10
     * rows : [{"area":"区域","auditdesc":"事件描述","audittime":"审核时间","audittype":"审核类型","bankinfo":"银行信息","cardnumber":"银行卡号","hobby":"培训者爱好","id":"申请表id","idcardBack":"身份证反面","idcardFront":"身份证正面","imgPath":"个人照设置","linknumber":"手机号","name":"培训者名字","payaccount":"支付宝账号","payee":"受益人","progress":"是否审批 等0 通过1 未通过2","scope":"授课年级","tadIntime":"申请时间","tadUptime":"修改时间","tags":"来源？？","teacherShort":"简介","uiId":"用户id"}]
     * total : 1
     * totalCount : 1
     * totalPages : 1
     */

    private String pageNo;
    /**
     * pageSize and pageNo are text; a page count needs parsing first, e.g. 23 entries at "10" per
     * page give (23 + 9) / 10 = 3 pages in integer arithmetic.
     */
    private String pageSize;
    private String total;
    private String totalCount;
    private String totalPages;
    /**
     * Starts as an empty ArrayList, so a fresh page reports no rows rather than null; setRows can
     * still store null.
     */
    private List<ResponseTeacherApplyListRows> rows = new ArrayList<>();

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Hands out the stored list itself, so edits through it change this page's rows.
     */
    public List<ResponseTeacherApplyListRows> getRows() {
        return rows;
    }

    /**
     * Stores the given reference without copying; passing null makes getRows return null.
     */
    public void setRows(List<ResponseTeacherApplyListRows> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Non-static inner class holding one row; each instance keeps a reference to its enclosing
     * page object.
     */
    public class ResponseTeacherApplyListRows {
        /**
         * area : 区域
         * auditdesc : 事件描述
         * audittime : 审核时间
         * audittype : 审核类型
         * bankinfo : 银行信息
         * cardnumber : 银行卡号
         * hobby : 培训者爱好
         * id : 申请表id
         * idcardBack : 身份证反面
         * idcardFront : 身份证正面
         * imgPath : 个人照设置
         * linknumber : 手机号
         * name : 培训者名字
         * payaccount : 支付宝账号
         * payee : 受益人
         * progress : 是否审批 等0 通过1 未通过2
         * scope : 授课年级
         * tadIntime : 申请时间
         * tadUptime : 修改时间
         * tags : 来源？？
         * teacherShort : 简介
         * uiId : 用户id
         */

        private String area;
        /**
         * The three audit fields are text with no format enforced here; audittime in particular is
         * not parsed into a date.
         */
        private String auditdesc;
        private String audittime;
        private String audittype;
        private String bankinfo;
        /**
         * cardnumber and payaccount are returned exactly as stored, with no masking or trimming.
         */
        private String cardnumber;
        private String hobby;
        private String id;
        /**
         * idcardBack and idcardFront are plain Strings; nothing here checks their form.
         */
        private String idcardBack;
        private String idcardFront;
        private String imgPath;
        private String linknumber;
        private String name;
        private String payaccount;
        private String payee;
        /**
         * progress is text, so compare with "0", "1" or "2" as strings; "1".equals(progress) also
         * copes with null where progress.equals("1") would throw.
         */
        private String progress;
        private String scope;
        /**
         * tadIntime and tadUptime are separate unparsed Strings, so ordering rows by them compares
         * text, not times.
         */
        private String tadIntime;
        private String tadUptime;
        private String tags;
        private String teacherShort;
        private String uiId;

        /**
         * Each getter returns its field directly, null when it was never set.
         */
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAuditdesc() {
            return auditdesc;
        }

        public void setAuditdesc(String auditdesc) {
            this.auditdesc = auditdesc;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public String getAudittype() {
            return audittype;
        }

        public void setAudittype(String audittype) {
            this.audittype = audittype;
        }

        public String getBankinfo() {
            return bankinfo;
        }

        public void setBankinfo(String bankinfo) {
            this.bankinfo = bankinfo;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public void setCardnumber(String cardnumber) {
            this.cardnumber = cardnumber;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcardBack() {
            return idcardBack;
        }

        public void setIdcardBack(String idcardBack) {
            this.idcardBack = idcardBack;
        }

        public String getIdcardFront() {
            return idcardFront;
        }

        public void setIdcardFront(String idcardFront) {
            this.idcardFront = idcardFront;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getLinknumber() {
            return linknumber;
        }

        public void setLinknumber(String linknumber) {
            this.linknumber = linknumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayaccount() {
            return payaccount;
        }

        public void setPayaccount(String payaccount) {
            this.payaccount = payaccount;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getTadIntime() {
            return tadIntime;
        }

        public void setTadIntime(String tadIntime) {
            this.tadIntime = tadIntime;
        }

        public String getTadUptime() {
            return tadUptime;
        }

        public void setTadUptime(String tadUptime) {
            this.tadUptime = tadUptime;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTeacherShort() {
            return teacherShort;
        }

        public void setTeacherShort(String teacherShort) {
            this.teacherShort = teacherShort;
        }

        public String getUiId() {
            return uiId;
        }

        public void setUiId(String uiId) {
            this.uiId = uiId;
        }
    }
}
