/*
 * Summarises a user's gift money: usable, total, unsure and used amounts, a total count, and a
 * history whose entries each have a description, time, amount and type. Amounts are strings, so
 * sums or comparisons need parsing first. The class and its history entry both implement
 * Serializable, so the object serializes as a whole.
 */
package com.easemob.education.model.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseMyGift implements Serializable {

    private String usableMoney;
    private String totalNum;
    private String totalMoney;
    private String unsureMoney;
    private String usedMoney;
    /**
     * Starts empty, so an instance built by its constructor returns an empty history rather than
     * null.
     */
    private List<HistoryListBean> historyList = new ArrayList<>();

    public String getUsableMoney() {
        return usableMoney;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getUnsureMoney() {
        return unsureMoney;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public static class HistoryListBean implements Serializable {

        private String description;
        private String intime;
        private String money;
        private String type;

        public String getDescription() {
            return description;
        }

        public String getIntime() {
            return intime;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
