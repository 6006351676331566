package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The stations of the company for the map. A DataBean is a StationBean, the same station data.
 */
public class CompanyStationBean {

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

        public String getMsg() {
            return msg;
        }
    }

    /**
     * One station, as StationBean holds it.
     */
    public static class DataBean extends StationBean {
    }
}
