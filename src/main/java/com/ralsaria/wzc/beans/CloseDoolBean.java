package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The car check before returning a car: a non-empty URL or gear status names an item that fails.
 */
public class CloseDoolBean {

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

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * accUrl ignition, lightUrl lights, gearStatus gear, doorUrlList the open doors (empty: all closed).
     */
    public static class DataBean {

        private String accUrl;
        private String lightUrl;
        private List<String> doorUrlList;
        private String gearStatus;

        public String getAccUrl() {
            return accUrl;
        }

        public String getLightUrl() {
            return lightUrl;
        }

        public List<String> getDoorUrlList() {
            return doorUrlList;
        }

        public String getGearStatus() {
            return gearStatus;
        }
    }
}
