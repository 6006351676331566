package com.ralsaria.wzc.beans;

/**
 * The signed order string that starts an Alipay payment of the deposit.
 */
public class AlipayBean {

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
     * The order string handed to PayTask.payV2 as it is.
     */
    public static class DataBean {

        private String orderSignInfo;

        public String getOrderSignInfo() {
            return orderSignInfo;
        }
    }
}
