/*
 * Wraps the map returned by the payment call and keeps only its resultStatus and result entries; a
 * field is null when the map lacks that key.
 */
package com.easemob.education.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果：resultStatus 为 9000 表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
