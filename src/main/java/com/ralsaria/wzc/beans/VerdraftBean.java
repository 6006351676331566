package com.ralsaria.wzc.beans;

/**
 * The user's overdrawn order, if any: its id (0 for none) and the amount owed.
 */
public class VerdraftBean {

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
     * The order id and the amount owed in yuan, as text.
     */
    public static class DataBean {

        private int orderId;
        private String arrearsAmount;

        public int getOrderId() {
            return orderId;
        }

        public String getArrearsAmount() {
            return arrearsAmount;
        }
    }
}
