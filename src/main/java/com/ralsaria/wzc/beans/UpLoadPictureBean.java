package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The answer to a picture upload: the path each picture got on the server.
 */
public class UpLoadPictureBean {

    private StatusBean status;
    private List<DataBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public List<DataBean> getData() {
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

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * The server path of one uploaded picture.
     */
    public static class DataBean {

        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }
    }
}
