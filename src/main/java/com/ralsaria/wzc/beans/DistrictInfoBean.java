package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * The districts of a city, each with a name and a point to mark it on the map.
 */
public class DistrictInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The districts of the city.
     */
    public static class DataBean {

        private List<DistrictsBean> districts;

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        /**
         * One district: its name and a point inside it.
         */
        public static class DistrictsBean {

            private String districtName;
            private double latitude;
            private double longitude;

            public String getDistrictName() {
                return districtName;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
