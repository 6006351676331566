/*
 * Lazily created singleton that forwards campaign and app-ad requests to OkHttpUtils with the
 * caller's map and callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

public class CampaignService {
    private static CampaignService instance;

    private CampaignService() {
    }

    public static CampaignService getInstance() {
        if (instance == null) {
            instance = new CampaignService();
        }

        return instance;
    }

    public void getAppAd(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.getAppAd, params, okhttpCallback);
    }

    public void getCampaignById(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        // Sent through post, while getAppAd uses get; this class adds nothing to the caller's map
        // either way.
        OkHttpUtils.getInstance().post(YwxUrls.getCampaignById, params, okhttpCallback);
    }
}
