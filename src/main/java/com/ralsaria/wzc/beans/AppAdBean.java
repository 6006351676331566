/*
 * Holds an ad-list response: a StatusBean with message, code and success flag, plus a list of
 * DataBean ad items. Every field is set only through its setter, with no checks, so unset
 * references stay null and unset ints stay 0.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

public class AppAdBean {

    private StatusBean status;
    /**
     * Null until setData is called; callers should check before iterating.
     */
    private List<DataBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Outcome of the request; success is false by default, so an unset status reads as failure.
     */
    public static class StatusBean {

        private String msg;
        private String code;
        private boolean success;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * One ad entry, carrying ids, type, key, value text, picture, source and sort position.
     */
    public static class DataBean {

        private int adId;
        private int adiId;
        private int adiType;
        private int adiKey;
        private String adiVal;
        /**
         * appShow, appShowStr, showTime and adiValName are typed Object, so they accept any value
         * and callers must check the runtime type before casting.
         */
        private Object appShow;
        private Object appShowStr;
        private int adiSource;
        private Object showTime;
        private Object adiValName;
        /**
         * Plain int with no ordering applied here; any sorting by this value happens in the
         * caller.
         */
        private int sort;
        private String adiPic;

        public int getAdiType() {
            return adiType;
        }

        public void setAdiType(int adiType) {
            this.adiType = adiType;
        }

        public int getAdiKey() {
            return adiKey;
        }

        public void setAdiKey(int adiKey) {
            this.adiKey = adiKey;
        }

        public Object getAppShow() {
            return appShow;
        }

        public void setAppShow(Object appShow) {
            this.appShow = appShow;
        }

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getAdiVal() {
            return adiVal;
        }

        public void setAdiVal(String adiVal) {
            this.adiVal = adiVal;
        }

        public int getAdiId() {
            return adiId;
        }

        public void setAdiId(int adiId) {
            this.adiId = adiId;
        }

        public int getAdiSource() {
            return adiSource;
        }

        public void setAdiSource(int adiSource) {
            this.adiSource = adiSource;
        }

        public Object getShowTime() {
            return showTime;
        }

        public void setShowTime(Object showTime) {
            this.showTime = showTime;
        }

        public Object getAdiValName() {
            return adiValName;
        }

        public void setAdiValName(Object adiValName) {
            this.adiValName = adiValName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public Object getAppShowStr() {
            return appShowStr;
        }

        public void setAppShowStr(Object appShowStr) {
            this.appShowStr = appShowStr;
        }

        public String getAdiPic() {
            return adiPic;
        }

        public void setAdiPic(String adiPic) {
            this.adiPic = adiPic;
        }
    }
}
