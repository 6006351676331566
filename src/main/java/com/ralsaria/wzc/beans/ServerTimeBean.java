package com.ralsaria.wzc.beans;

/**
 * The backend's clock, in milliseconds.
 */
public class ServerTimeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The time in milliseconds since 1970.
     */
    public static class DataBean {

        private Long time;

        public Long getTime() {
            return time;
        }
    }
}
