package com.ralsaria.wzc.beans.response;

/**
 * Common part of every server answer: status {code, msg, success}; code "ic0001" is success,
 * "ic0002" not logged in (see StatusCode).
 */
public class BaseResponse {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public static class Status {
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
}
