package com.ralsaria.wzc.beans;

/**
 * The signed request string of a Zhima (Alipay credit) authorisation, as the data string.
 */
public class ZhimaBean {

    private StatusBean status;
    private String data;

    public StatusBean getStatus() {
        return status;
    }

    public String getData() {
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
}
