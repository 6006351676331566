package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The return stations on the map. A DataBean is a StationBean with a point and parking counts.
 */
public class SearchMapBean {

    private StatusBean status;
    private List<DataBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The status block of the response: code "ic0001" is success, msg a text to show.
     */
    public static class StatusBean {

        private String code;
        private String msg;
        private boolean success;

        public String getCode() {
            return code;
        }
    }

    /**
     * One return station: category picks its marker; overtopParkingNum counts places over the limit.
     */
    public static class DataBean extends StationBean {

        private double latitude;
        private double longitude;
        private int category;
        private int overtopParkingNum;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getCategory() {
            return category;
        }

        public int getOvertopParkingNum() {
            return overtopParkingNum;
        }
    }
}
