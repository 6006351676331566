/*
 * Stand-in for the Alipay SDK's AuthTask (the Zhima credit authorisation, a payment service: a plain stand-in),
 * for the reason PayTask gives: every authorisation is answered as the user backing out, resultStatus 6001.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
