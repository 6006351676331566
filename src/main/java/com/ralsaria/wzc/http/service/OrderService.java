/*
 * Lazily created singleton for the /order requests; isUploadPic asks whether pick-up or return
 * photos are needed and forwards the caller's map and callback to OkHttpUtils.get.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

public class OrderService {
    private static OrderService instance;

    private OrderService() {
    }

    public static OrderService getInstance() {
        if (instance == null) {
            instance = new OrderService();
        }

        return instance;
    }

    public void isUploadPic(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.isUploadPic, params, okhttpCallback);
    }
}
