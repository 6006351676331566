/*
 * Lazily created singleton for login and account flows: SMS code, fast login, logout, account and
 * profile info, ID upload and verification, policy pages, recharge bond, status, server time, app
 * version, ad and guide pages, and one order-detail lookup. Nearly every method forwards the
 * caller's map to OkHttpUtils.get with its YwxUrls path; getSmsCode builds its own map, and
 * getUserInfo alone goes through postAsynHttpCookie. Results come back only through the callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private static UserService instance;

    private UserService() {
    }

    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }

        return instance;
    }

    //获取验证码
    public void getSmsCode(String phone, String type,
                           YwxOkhttpCallback okhttpCallback) {
        // A new map per call holding exactly phone and type; type is passed through unchecked.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        OkHttpUtils.getInstance().get(YwxUrls.getValidateCode, params,
                okhttpCallback);
    }

    public void newFastLogin(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.newFastLogin,
                params, okhttpCallback);
    }

    public void userAccountInfo(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.userAccountInfo,
                params, okhttpCallback);
    }


    public void getUserInfo(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        // The only method here that does not use get: it goes through postAsynHttpCookie, so any
        // cookie handling or POST encoding comes from that method, not from get.
        OkHttpUtils.getInstance().postAsynHttpCookie(YwxUrls.userInfo,
                params, okhttpCallback);
    }

    public void idCardUpload(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.idCardUpload,
                params, okhttpCallback);
    }

    public void agreement(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.agreement,
                params, okhttpCallback);
    }


    public void privacy(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.privacy,
                params, okhttpCallback);
    }

    public void billingRules(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.billingRules,
                params, okhttpCallback);
    }

    public void getRechargeBond(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getRechargeBond,
                params, okhttpCallback);
    }


    public void checkStatus(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.checkStatus,
                params, okhttpCallback);
    }

    public void getServerTime(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getServerTime,
                params, okhttpCallback);
    }

    public void updateAppVersion(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.updateAppVersion,
                params, okhttpCallback);
    }

    /**
     * Each call is independent, and this class keeps no token between getBizToken and verify, so
     * any value from the first response must be put into verify's map by the caller.
     */
    public void getBizToken(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getBizToken,
                params, okhttpCallback);
    }

    public void verify(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.verify,
                params, okhttpCallback);
    }


    //登出
    public void logout(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        // Only forwards the request; no local session data is cleared here.
        OkHttpUtils.getInstance().get(YwxUrls.logout,
                params, okhttpCallback);
    }

    public void getAdPage(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getAdPage,
                params, okhttpCallback);
    }

    public void getGuidePage(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getGuidePage,
                params, okhttpCallback);
    }

    /**
     * Sends an /xcx/order path, although the other /xcx/order requests live in XcxService.
     */
    public void getNewOrderDetailV2(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.newOrderDetailV2,
                params, okhttpCallback);
    }

}
