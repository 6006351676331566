package com.ralsaria.wzc.beans;

/**
 * The token of a face verification, asked for before an order or a door command.
 */
public class BizTokenBean {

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

        public String getMsg() {
            return msg;
        }
    }

    /**
     * The token handed to the face verification.
     */
    public static class DataBean {

        private String bizToken;

        public String getBizToken() {
            return bizToken;
        }
    }
}
