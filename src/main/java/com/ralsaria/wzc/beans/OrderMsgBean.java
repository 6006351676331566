package com.ralsaria.wzc.beans;

/**
 * The car lock of the current order: its Bluetooth MAC, device number and security code.
 */
public class OrderMsgBean {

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
     * What the app needs to talk to the lock over Bluetooth.
     */
    public static class DataBean {

        private String bluetoothMac;
        private String deviceNo;
        private String securityCode;

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getSecurityCode() {
            return securityCode;
        }
    }
}
