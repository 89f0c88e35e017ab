package com.chat.cutepet.entity;

import java.util.Map;

/**
 * The result Alipay's PayTask answers: resultStatus 9000 is paid.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
