/*
 * Lazily created singleton for station and car lookups and car photo uploads. Two methods build
 * their own HashMap from typed arguments and the rest forward the caller's map; lookups go through
 * OkHttpUtils.get and uploads through postObject, which accepts Object values.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.HashMap;
import java.util.Map;

public class CarService {
    private static CarService instance;

    private CarService() {
    }

    public static CarService getInstance() {
        if (instance == null) {
            instance = new CarService();
        }

        return instance;
    }

    public void findCompanyStation(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.findCompanyStation, params, okhttpCallback);
    }

    /**
     * Sends /car/findCarsByStationId despite the v2 suffix; each argument goes in under its own
     * key, and a null argument is stored as a null value because HashMap allows it.
     */
    public void findCarsByStationIdv2(String stationId, String businessType, String longitude, String latitude, YwxOkhttpCallback okhttpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("businessType", businessType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        OkHttpUtils.getInstance().get(YwxUrls.findCarsByStationIdv2, params,
                okhttpCallback);
    }

    public void newCarDetail(String carId, YwxOkhttpCallback okhttpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        // type is fixed to "2", so callers cannot choose it.
        params.put("type", "2");
        OkHttpUtils.getInstance().get(YwxUrls.newCarDetail, params,
                okhttpCallback);
    }

    /**
     * The Object-valued map lets callers include non-string entries, unlike the String maps of the
     * lookup methods.
     */
    public void newUpCarPic(Map<String, Object> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().postObject(YwxUrls.newUpCarPic, params, okhttpCallback);
    }

    public void newUpDamagePic(Map<String, Object> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().postObject(YwxUrls.newUpDamagePic, params, okhttpCallback);
    }
}
