package com.ralsaria.wzc.beans;

/**
 * The newest app version: its code, download URL and what is new.
 */
public class UpdateAppVerisonBean {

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
     * versionCode is text and is parsed as an int.
     */
    public static class DataBean {

        private String versionCode;
        private String downloadUrl;
        private String newVersionDesc;

        public String getVersionCode() {
            return versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getNewVersionDesc() {
            return newVersionDesc;
        }
    }
}
