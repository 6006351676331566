package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The launch screen's advert: its type (1, 2 image, 3 video) and the URLs to show.
 */
public class AdPageBean {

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
     * adPageType 1 or 2 shows the first URL as an image, 3 plays it as a video.
     */
    public static class DataBean {

        private int adPageType;
        private List<String> adPageUrlList;

        public int getAdPageType() {
            return adPageType;
        }

        public List<String> getAdPageUrlList() {
            return adPageUrlList;
        }
    }
}
