package com.ralsaria.wzc.beans;

/**
 * A city of the city list.
 */
public class City {

    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
