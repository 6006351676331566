package com.ralsaria.wzc.beans;

/**
 * The delivery fee of a chosen delivery address.
 */
public class BookAmountBean {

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
     * The fee in yuan, as text.
     */
    public static class DataBean {

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
