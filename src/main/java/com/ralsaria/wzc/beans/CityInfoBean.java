package com.ralsaria.wzc.beans;

/**
 * The city the backend finds for a coordinate.
 */
public class CityInfoBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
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
     * The city's id and name.
     */
    public static class DataBean {

        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
