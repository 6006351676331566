package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The stations of a city grouped by district.
 */
public class SearchNetListBean {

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
    }

    /**
     * One district and its stations.
     */
    public static class DataBean {

        private String districtName;
        private List<StationListBean> stationList;

        public String getDistrictName() {
            return districtName;
        }

        public List<StationListBean> getStationList() {
            return stationList;
        }

        /**
         * One station of the district.
         */
        public static class StationListBean {

            private String stationId;
            private String stationName;
            private String address;

            public String getStationId() {
                return stationId;
            }

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
