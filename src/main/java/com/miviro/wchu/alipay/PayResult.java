/*
 * Copies the three string entries of a raw payment result map into final fields once, so the
 * getters never return null, even when a key is missing.
 */
package com.miviro.wchu.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 "9000" 表示成功，"6001" 表示用户取消；缺少的项为 ""
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
        memo = value(rawResult, "memo");
    }

    private static String value(Map<String, String> rawResult, String key) {
        // A null map is handled like an empty one.
        String value = rawResult == null ? null : rawResult.get(key);
        return value == null ? "" : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
