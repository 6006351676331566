package com.ralsaria.wzc.beans;

/**
 * The user's account (UserAccountInfo) with the status block.
 */
public class UserAccountInfoBean {

    private StatusBean status;
    private UserAccountInfo data;

    public StatusBean getStatus() {
        return status;
    }

    public UserAccountInfo getData() {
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
