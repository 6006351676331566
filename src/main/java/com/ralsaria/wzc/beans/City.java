/*
 * Holds one city's id, name and map point for reading; no setter or constructor fills the fields
 * here.
 */
package com.ralsaria.wzc.beans;

/**
 * A city of the city list.
 */
public class City {

    private String cityId;
    private String cityName;
    /**
     * As primitive doubles, an unset latitude or longitude reads as 0.0, never null.
     */
    private double latitude;
    private double longitude;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
