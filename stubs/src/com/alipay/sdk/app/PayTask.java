/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app), a billing service that no run may reach: every
 * payment ends unpaid, as cancelled (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment cancelled");
        result.put("result", "");
        return result;
    }
}
