/*
 * Lazily created singleton that creates payment orders for the two app payment providers, freeze
 * (pre-authorised deduction) orders and createAppOrderYj orders. All four forward the caller's map
 * and callback to OkHttpUtils.get without adding anything.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

//支付相关
public class PayService {
    private static PayService instance;

    private PayService() {
    }

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }

        return instance;
    }

    public void aliCreateOrderByApp(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.aliCreateOrderByApp,
                params, okhttpCallback);
    }

    public void wechatCreateOrderByApp(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.wechatCreateOrderByApp,
                params, okhttpCallback);
    }

    public void createFreezeOrder(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.createFreezeOrder,
                params, okhttpCallback);
    }

    /**
     * The method name differs from its path: it sends /cz/createAppOrderYj, the same /cz area that
     * CzService.bookAmount uses.
     */
    public void lengthRentOrderYJ(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.createAppOrderYj,
                params, okhttpCallback);
    }
}
