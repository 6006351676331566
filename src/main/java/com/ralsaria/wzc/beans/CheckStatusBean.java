package com.ralsaria.wzc.beans;

/**
 * Whether the user may order: type "0" yes, "1" an unpaid order (orderId), "2" an open violation,
 * accident or other case (inputType "0", "1", "2"; violaionId).
 */
public class CheckStatusBean {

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
     * Codes as text, compared with equals.
     */
    public static class DataBean {

        private String type;
        private String inputType;
        private String orderId;
        private String violaionId;

        public String getType() {
            return type;
        }

        public String getInputType() {
            return inputType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getViolaionId() {
            return violaionId;
        }
    }
}
