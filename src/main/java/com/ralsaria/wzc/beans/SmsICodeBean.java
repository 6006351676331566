package com.ralsaria.wzc.beans;

/**
 * The answer to a request for an SMS code; only the status counts.
 */
public class SmsICodeBean {

    private StatusBean status;

    public StatusBean getStatus() {
        return status;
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
