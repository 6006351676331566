/*
 * Lazily created singleton whose single method forwards the caller's parameters and callback to
 * OkHttpUtils.get for the help-phone endpoint; it returns nothing, so any result reaches the
 * caller through the callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

//帮助中心
public class HelpService {
    private static HelpService instance;

    private HelpService() {
    }

    public static HelpService getInstance() {
        if (instance == null) {
            instance = new HelpService();
        }

        return instance;
    }

    public void getHelpPhone(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getHelpPhone, params, okhttpCallback);
    }
}
