/*
 * Stand-in for the Alipay SDK's PayTask (a payment service: a plain stand-in). The served SDK's own PayTask does
 * not answer reliably under Robolectric (a first call answers "duplicate request", later ones may never return),
 * so this one answers every payment as the user backing out of the Alipay page: resultStatus 6001, never paid.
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
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
