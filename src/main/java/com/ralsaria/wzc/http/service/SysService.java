/*
 * Lazily created singleton with one method, getComInfo, which forwards the caller's map and
 * callback to OkHttpUtils.get on /sys/getComInfo; it returns nothing, so results reach the caller
 * through the callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

public class SysService {
    private static SysService instance;

    private SysService() {
    }

    public static SysService getInstance() {
        if (instance == null) {
            instance = new SysService();
        }

        return instance;
    }

    public void getComInfo(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getComInfo,
                params, okhttpCallback);
    }
}
