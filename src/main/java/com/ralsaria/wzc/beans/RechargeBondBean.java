package com.ralsaria.wzc.beans;

/**
 * The deposit: what must be paid and what is paid, both in yuan as text.
 */
public class RechargeBondBean {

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

        public String getMsg() {
            return msg;
        }
    }

    /**
     * needPay above paied means the deposit is short.
     */
    public static class DataBean {

        private String needPay;
        private String paied;

        public String getNeedPay() {
            return needPay;
        }

        public String getPaied() {
            return paied;
        }
    }
}
