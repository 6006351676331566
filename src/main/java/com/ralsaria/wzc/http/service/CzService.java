/*
 * Lazily created singleton with one request, bookAmount, which forwards the caller's map and
 * callback to OkHttpUtils.get on the /cz/bookAmount path; the other /cz path is sent by
 * PayService.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

//订单相关
public class CzService {
    private static CzService instance;

    private CzService() {
    }

    public static CzService getInstance() {
        if (instance == null) {
            instance = new CzService();
        }

        return instance;
    }

    public void bookAmount(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.bookAmount, params, okhttpCallback);
    }
}
