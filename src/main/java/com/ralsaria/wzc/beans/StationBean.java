/*
 * Holds one station's data: its identity, address, coordinates kept as text, counts of cars,
 * parking spaces and charging piles, a station type and a list of enclosure entries. Each
 * enclosure entry carries an int type, a radius kept as a string and a list of CoordVOs points
 * with double lat and lng, so a station nests two levels of inner types. Values go in through
 * setters and come back through getters with no checks or derived values. toString prints every
 * top-level field for logging.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

public class StationBean {

    private String stationId;
    private String stationName;
    private String stationAddress;
    /**
     * baiduLongitude and baiduLatitude are strings, while the CoordVOs points use doubles, so code
     * that compares the station's position with enclosure points must parse these first. A null or
     * non-numeric string is stored unchanged.
     */
    private String baiduLongitude;
    private String baiduLatitude;
    /**
     * The int counts read 0 when never set, so a 0 cannot tell "none" from "not set".
     */
    private int avaliableCarNum;    //可用车数量
    private int parkingNum;         //停车位数量
    private int avaliableParkingNum;//可用停车位数量
    private int chargingPileNum;    //充电桩数量
    /**
     * Null until setAppEnclosureVoList is called; the getter returns the very list reference the
     * setter received, so edits made through it show up in this bean.
     */
    private List<AppEnclosureVoList> appEnclosureVoList;
    private int stationType;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setBaiduLongitude(String baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public String getBaiduLongitude() {
        return baiduLongitude;
    }

    public void setBaiduLatitude(String baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public String getBaiduLatitude() {
        return baiduLatitude;
    }

    public void setAvaliableCarNum(int avaliableCarNum) {
        this.avaliableCarNum = avaliableCarNum;
    }

    public int getAvaliableCarNum() {
        return avaliableCarNum;
    }

    public void setParkingNum(int parkingNum) {
        this.parkingNum = parkingNum;
    }

    public int getParkingNum() {
        return parkingNum;
    }

    public void setAvaliableParkingNum(int avaliableParkingNum) {
        this.avaliableParkingNum = avaliableParkingNum;
    }

    public int getAvaliableParkingNum() {
        return avaliableParkingNum;
    }

    public void setChargingPileNum(int chargingPileNum) {
        this.chargingPileNum = chargingPileNum;
    }

    public int getChargingPileNum() {
        return chargingPileNum;
    }

    public void setAppEnclosureVoList(List<AppEnclosureVoList> appEnclosureVoList) {
        this.appEnclosureVoList = appEnclosureVoList;
    }

    public List<AppEnclosureVoList> getAppEnclosureVoList() {
        return appEnclosureVoList;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getStationType() {
        return stationType;
    }

    /**
     * Strings are wrapped in single quotes and ints are printed bare, so stationId "A1" prints as
     * stationId='A1' and a null name prints as stationName='null'. The enclosure list is printed
     * through its own toString. AppEnclosureVoList does not override toString, so each entry shows
     * as a class name and hash code rather than its fields.
     */
    @Override
    public String toString() {
        return "StationBean{stationId='" + stationId
                + '\'' + ", stationName='" + stationName
                + '\'' + ", stationAddress='" + stationAddress
                + '\'' + ", baiduLongitude='" + baiduLongitude
                + '\'' + ", baiduLatitude='" + baiduLatitude
                + '\'' + ", avaliableCarNum=" + avaliableCarNum
                + ", parkingNum=" + parkingNum
                + ", avaliableParkingNum=" + avaliableParkingNum
                + ", chargingPileNum=" + chargingPileNum
                + ", appEnclosureVoList=" + appEnclosureVoList
                + ", stationType=" + stationType
                + '}';
    }

    /**
     * One point of an enclosure outline; lat and lng are doubles that read 0.0 when unset.
     */
    public static class CoordVOs {

        private double lat;
        private double lng;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLat() {
            return lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * One enclosure of a station: a type, a radius and the list of points that outline it.
     */
    public static class AppEnclosureVoList {

        /**
         * type : 2
         * radius : 1000
         */

        private int type;
        /**
         * radius is a string even though type is an int; the sample above shows 1000, so callers
         * must parse it before using it as a number.
         */
        private String radius;
        /**
         * Null until set; keeps the points in the order the setter received them.
         */
        private List<CoordVOs> coordVOs;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getRadius() {
            return radius;
        }

        public void setCoordVOs(List<CoordVOs> coordVOs) {
            this.coordVOs = coordVOs;
        }

        public List<CoordVOs> getCoordVOs() {
            return coordVOs;
        }
    }
}
