/*
 * Lazily created singleton for the /xcx/order flow: finding the current order, submitting through
 * three variants, cancelling, and reading balance, overdraft and order messages. Every call goes
 * through OkHttpUtils.get; currentOrder builds its own map from businessType, the rest forward the
 * caller's map, and responses arrive only through the callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.HashMap;
import java.util.Map;

public class XcxService {
    private static XcxService instance;

    private XcxService() {
    }

    public static XcxService getInstance() {
        if (instance == null) {
            instance = new XcxService();
        }

        return instance;
    }


    public void currentOrder(String businessType,
                             YwxOkhttpCallback okhttpCallback) {
        // A new single-entry map per call, so businessType is the only parameter; a null
        // businessType is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("businessType", businessType);
        OkHttpUtils.getInstance().get(YwxUrls.currentOrder,
                params, okhttpCallback);
    }

    /**
     * Named orderSubmit but sends the newOrderSubmit path; newOrderSubmitOfPostpaid and
     * newRzOrderSubmit are the other submit variants, each on its own path.
     */
    public void orderSubmit(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.newOrderSubmit,
                params, okhttpCallback);
    }

    public void newOrderSubmitOfPostpaid(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.newOrderSubmitOfPostpaid,
                params, okhttpCallback);
    }

    public void newRzOrderSubmit(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.newRzOrderSubmit,
                params, okhttpCallback);
    }

    /**
     * The spelling cancleOrder matches the YwxUrls constant and the server path, so renaming only
     * this method leaves the request unchanged.
     */
    public void cancleOrder(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.cancleOrder,
                params, okhttpCallback);
    }

    public void getRealTimeBalance(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getRealTimeBalance,
                params, okhttpCallback);
    }

    public void getAppOrderOverdraft(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getAppOrderOverdraft,
                params, okhttpCallback);
    }

    public void getOrderMsg(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getOrderMsg,
                params, okhttpCallback);
    }
}
