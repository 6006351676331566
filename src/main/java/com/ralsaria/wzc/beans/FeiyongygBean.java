package com.ralsaria.wzc.beans;

/**
 * The estimate of a running order: minutes driven and the cost so far.
 */
public class FeiyongygBean {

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
     * Minutes and yuan, as text.
     */
    public static class DataBean {

        private String drivingTime;
        private String vehicleExpenses;

        public String getDrivingTime() {
            return drivingTime;
        }

        public String getVehicleExpenses() {
            return vehicleExpenses;
        }
    }
}
