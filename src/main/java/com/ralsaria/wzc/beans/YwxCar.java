/*
 * Wraps the result of a car query: a list of DataBean car entries and a StatusBean with a code, a
 * message and a success flag. Each DataBean describes one car, including its identity, brand and
 * series, licence, remaining mileage, fuel and electric levels, and prices by hour, time and day.
 * It can also hold a CompanyBrandBean with a brand name, icons and a title. All these types hold
 * values through getters and setters with no checks, so number-like values such as prices and
 * percentages stay strings that callers must parse.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * Response wrapper: a list of car entries plus a status block, both of the types nested in this
 * class.
 */
public class YwxCar {
    /**
     * Null until setData runs; getData returns the same list reference, so editing that list
     * changes this wrapper.
     */
    private List<DataBean> data;
    /**
     * getStatus returns null until the status is set, so callers must null-check it before calling
     * isSuccess.
     */
    private StatusBean status;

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
     * Car entry type of the wrapper's data list.
     */
    public static class DataBean {

        private String carId;
        private String brandName;
        private String seriesName;
        private String comCartypeStyle;
        /**
         * mileLeft and the price and level fields are strings; turning "12.5" into a number needs
         * Double.parseDouble, which throws NullPointerException on null and NumberFormatException
         * on "".
         */
        private String mileLeft;
        private String license;
        private String hourPrice;
        private String lcf;
        private String carBigPic;
        private String logoPic;
        private String electrombile;   //续航型
        private String fuelPercentage;  //续航型
        private String regionalId;
        private String capacity;    //容量
        private String transmission;    //变速箱
        private String electricVolume;  //电容量
        /**
         * electricVolume and electricPercent are separate strings, and nothing keeps the percent
         * in step with the volume.
         */
        private String electricPercent; //电量
        private String bjmp;
        /**
         * timePrice, hourPrice and dayPrice are stored separately; the bean does not derive one
         * from another, so each one must be set on its own.
         */
        private String timePrice; //时间计价
        private String carName;
        /**
         * unitCharging is the only int among the car's values, so it reads 0 when never set while
         * the string fields read null.
         */
        private int unitCharging;
        private String restrictionUrl;
        private String power;
        /**
         * Null unless setCompanyBrand is called, so getCompanyBrand() needs a null check before
         * any brand field is read.
         */
        private DataBean.CompanyBrandBean companyBrand;
        private String supportType;
        private String dayPrice; //日计价

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getComCartypeStyle() {
            return comCartypeStyle;
        }

        public void setComCartypeStyle(String comCartypeStyle) {
            this.comCartypeStyle = comCartypeStyle;
        }

        public String getMileLeft() {
            return mileLeft;
        }

        public void setMileLeft(String mileLeft) {
            this.mileLeft = mileLeft;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getHourPrice() {
            return hourPrice;
        }

        public void setHourPrice(String hourPrice) {
            this.hourPrice = hourPrice;
        }

        public String getLcf() {
            return lcf;
        }

        public void setLcf(String lcf) {
            this.lcf = lcf;
        }

        public String getCarBigPic() {
            return carBigPic;
        }

        public void setCarBigPic(String carBigPic) {
            this.carBigPic = carBigPic;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public String getElectrombile() {
            return electrombile;
        }

        public void setElectrombile(String electrombile) {
            this.electrombile = electrombile;
        }

        public String getFuelPercentage() {
            return fuelPercentage;
        }

        public void setFuelPercentage(String fuelPercentage) {
            this.fuelPercentage = fuelPercentage;
        }

        public String getRegionalId() {
            return regionalId;
        }

        public void setRegionalId(String regionalId) {
            this.regionalId = regionalId;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getElectricVolume() {
            return electricVolume;
        }

        public void setElectricVolume(String electricVolume) {
            this.electricVolume = electricVolume;
        }

        public String getElectricPercent() {
            return electricPercent;
        }

        public void setElectricPercent(String electricPercent) {
            this.electricPercent = electricPercent;
        }

        public String getBjmp() {
            return bjmp;
        }

        public void setBjmp(String bjmp) {
            this.bjmp = bjmp;
        }

        public String getTimePrice() {
            return timePrice;
        }

        public void setTimePrice(String timePrice) {
            this.timePrice = timePrice;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public int getUnitCharging() {
            return unitCharging;
        }

        public void setUnitCharging(int unitCharging) {
            this.unitCharging = unitCharging;
        }

        public String getRestrictionUrl() {
            return restrictionUrl;
        }

        public void setRestrictionUrl(String restrictionUrl) {
            this.restrictionUrl = restrictionUrl;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public DataBean.CompanyBrandBean getCompanyBrand() {
            return companyBrand;
        }

        public void setCompanyBrand(DataBean.CompanyBrandBean companyBrand) {
            this.companyBrand = companyBrand;
        }

        public String getSupportType() {
            return supportType;
        }

        public void setSupportType(String supportType) {
            this.supportType = supportType;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        /**
         * Brand details for a car: id, name, two icons and a title.
         */
        public static class CompanyBrandBean {

            private String id;
            private String name;
            private String icon;
            /**
             * A second icon string stored apart from icon; neither is checked or defaulted.
             */
            private String iconRight;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconRight() {
                return iconRight;
            }

            public void setIconRight(String iconRight) {
                this.iconRight = iconRight;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Status block of the wrapper. The code is a string, so leading zeros such as the sample 000000
     * are kept.
     */
    public static class StatusBean {
        /**
         * code : 000000
         * msg : 查询车辆信息成功
         * success : true
         */

        private String code;
        /**
         * Stored unchanged; as the sample above shows, it can hold non-ASCII text.
         */
        private String msg;
        /**
         * A primitive boolean that stays false until setSuccess(true) is called. Nothing ties it
         * to code, so the two can disagree, and callers must decide which one to trust.
         */
        private boolean success;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
