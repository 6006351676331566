package com.ralsaria.wzc.beans;

/**
 * Whether the order's tyre photos of this pick-up or return check are on record: success true means they are.
 */
public class IsUploadPicBean {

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

        public boolean isSuccess() {
            return success;
        }
    }
}
