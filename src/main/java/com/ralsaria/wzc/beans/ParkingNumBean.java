package com.ralsaria.wzc.beans;

/**
 * The free parking places of the return station and the extra parking fee.
 */
public class ParkingNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A count and a fee in yuan.
     */
    public static class DataBean {

        private int availableParkingNum;
        private String parkExpenses;

        public int getAvailableParkingNum() {
            return availableParkingNum;
        }

        public String getParkExpenses() {
            return parkExpenses;
        }
    }
}
