package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * One station in detail: the station data, its pictures and its fences (appEnclosureVoList).
 */
public class SiteDetailBean {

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
     * A StationBean with the station's picture URLs.
     */
    public static class DataBean extends StationBean {

        private List<String> pictureList;

        public List<String> getPictureList() {
            return pictureList;
        }
    }
}
