package com.ralsaria.wzc.beans;

/**
 * Whether the car's photos must be taken at pick-up or return: success true means they must.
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
