/*
 * Lazily created singleton exposing remote car-control actions: opening and closing doors,
 * whistling, locating, returning the car and checking the return area. Each method hands the
 * caller's map and callback straight to OkHttpUtils.get with the matching YwxUrls path, so the map
 * must already hold every parameter; the methods return nothing and results reach the caller
 * through the callback.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.Map;

public class CarControlService {
    private static CarControlService instance;

    private CarControlService() {
    }

    /**
     * Built on the first call and reused afterwards; the class keeps no other fields, so every
     * caller gets identical behaviour.
     */
    public static CarControlService getInstance() {
        if (instance == null) {
            instance = new CarControlService();
        }

        return instance;
    }

    public void openDoor(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.openDoor, params, okhttpCallback);
    }

    public void closeDoor(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.closeDoor, params, okhttpCallback);
    }

    public void whistled(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.whistled, params, okhttpCallback);
    }

    public void findCar(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.findCar, params, okhttpCallback);
    }

    public void returnCar(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.returnCar, params, okhttpCallback);
    }

    public void checkReturnCarArea(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.checkReturnCarArea, params, okhttpCallback);
    }
}
