/*
 * Wraps the map returned by an Alipay payment call, copying its resultStatus and result entries
 * into fields; a missing key leaves its field null.
 */
package com.mellarex.dajiaxiaojia.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    // 结果码，9000 为支付成功
    public String getResultStatus() {
        return resultStatus;
    }

    // 同步返回的结果信息
    public String getResult() {
        return result;
    }
}
