/*
 * Stand-in for the Alipay SDK (a billing service that can't be had here): it takes the order and
 * always answers unpaid, with resultStatus "4000".
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "unpaid: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "no payment service here");
        return result;
    }
}
