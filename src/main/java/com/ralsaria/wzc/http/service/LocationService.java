/*
 * Lazily created singleton for location queries: city lists, city and district info, station
 * detail, return-car areas, parking availability and station switching. Every method sends through
 * OkHttpUtils.get with its YwxUrls path, forwarding the caller's map, a map it builds itself, or
 * null when there are no arguments.
 */
package com.ralsaria.wzc.http.service;

import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.YwxUrls;

import java.util.HashMap;
import java.util.Map;

public class LocationService {
    private static LocationService instance;

    private LocationService() {
    }

    public static LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }

        return instance;
    }


    public void getCityList(YwxOkhttpCallback okhttpCallback) {
        // Passes null rather than a map; getHotCityList does the same, so both reach
        // OkHttpUtils.get with no parameter map.
        OkHttpUtils.getInstance().get(YwxUrls.cityList, null, okhttpCallback);
    }

    //城市信息
    public void locationcityinfo(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.locationcityinfo, params, okhttpCallback);
    }

    public void getHotCityList(YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.hotCityList, null, okhttpCallback);
    }

    public void getStationDetail(String stationId, YwxOkhttpCallback okhttpCallback) {
        // Builds a fresh one-entry map on each call, so stationId is the only parameter sent and
        // calls share no state.
        Map<String, String> params = new HashMap<>();
        params.put("stationId", stationId);
        OkHttpUtils.getInstance().get(YwxUrls.stationDetail, params, okhttpCallback);
    }

    //////////////////////////////////////////////还车/////////////////////////////////////
    //按城市id获取还车区域
    public void getreturnCarStatByCityId(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        // Per-city return area; getreturnCarStatRegionListByCityId also lists that city's
        // stations, and getReturnCarStatRegionList covers all cities.
        OkHttpUtils.getInstance().get(YwxUrls.returnCarStatByCityId, params, okhttpCallback);
    }

    public void getreturnCarStatRegionListByCityId(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.returnCarStatRegionListByCityId, params, okhttpCallback);
    }

    //////////////////////////////////////////////还车/////////////////////////////////////
    public void getReturnCarStatRegionList(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.returnCarStatRegionList, params, okhttpCallback);
    }

    public void returnCarStat(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.returnCarStat, params, okhttpCallback);
    }

    //得到停车位
    public void getavailableParkingNum(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.availableParkingNum, params, okhttpCallback);
    }

    //切换网点
    public void changeStation(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        // Sent through get like the lookups, even though it switches the station.
        OkHttpUtils.getInstance().get(YwxUrls.changeStation, params, okhttpCallback);
    }

    //查询区县编码
    public void districtInfo(Map<String, String> params, YwxOkhttpCallback okhttpCallback) {
        OkHttpUtils.getInstance().get(YwxUrls.districtInfo, params, okhttpCallback);
    }
}
