/*
 * Holds two counts from a response as Strings, so callers must parse them; Integer.parseInt("1")
 * gives 1, while an unset field is null and makes parseInt throw.
 */
package com.easemob.education.model.http.response;

public class ResponseCenterData {

    /**
     * ordersTotal : 1
     * msgsTotal : 0
     */

    private String ordersTotal;
    private String msgsTotal;

    public String getOrdersTotal() {
        return ordersTotal;
    }

    public void setOrdersTotal(String ordersTotal) {
        this.ordersTotal = ordersTotal;
    }

    public String getMsgsTotal() {
        return msgsTotal;
    }

    public void setMsgsTotal(String msgsTotal) {
        this.msgsTotal = msgsTotal;
    }
}
