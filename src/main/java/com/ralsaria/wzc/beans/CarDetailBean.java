package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * One car in detail, with its station and the price templates of time and day rental.
 */
public class CarDetailBean {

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
     * The car, its station (returnStationNum counts the stations it may be returned to; 1 leaves no
     * choice), the time-rental template with its combos, and the day-rental template.
     */
    public static class DataBean {

        private String carId;
        private CarInfoBean carInfo;
        private int returnStationNum;
        private String stationId;
        private String stationName;
        private PriceTemplateBean priceTemplate;
        private List<ComboInfoListBean> comboInfoList;
        private PriceTemplateDailyRent priceTemplateDailyRent;

        public String getCarId() {
            return carId;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public int getReturnStationNum() {
            return returnStationNum;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public PriceTemplateBean getPriceTemplate() {
            return priceTemplate;
        }

        public List<ComboInfoListBean> getComboInfoList() {
            return comboInfoList;
        }

        public PriceTemplateDailyRent getPriceTemplateDailyRent() {
            return priceTemplateDailyRent;
        }

        /**
         * The car entry of YwxCar.DataBean with its picture and certificate pictures.
         */
        public static class CarInfoBean extends YwxCar.DataBean {

            private String carPic;
            private List<String> certificatePics;

            public String getCarPic() {
                return carPic;
            }

            public List<String> getCertificatePics() {
                return certificatePics;
            }
        }

        /**
         * The time-rental template, shaped like PriceTemplate: prices in yuan as text, startTime in
         * minutes, dayMile the free kilometres a day.
         */
        public static class PriceTemplateBean {

            private String tempName;
            private String startingPrice;
            private String startTime;
            private String startingMileage;
            private String mileagePrice;
            private String durationPrice;
            private String cappedPrice;
            private int dayMile;
            private List<OtherFee> otherFee;
            private InsuranceBean insurance;

            public String getTempName() {
                return tempName;
            }

            public String getStartingPrice() {
                return startingPrice;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStartingMileage() {
                return startingMileage;
            }

            public String getMileagePrice() {
                return mileagePrice;
            }

            public String getDurationPrice() {
                return durationPrice;
            }

            public String getCappedPrice() {
                return cappedPrice;
            }

            public int getDayMile() {
                return dayMile;
            }

            public List<OtherFee> getOtherFee() {
                return otherFee;
            }

            public InsuranceBean getInsurance() {
                return insurance;
            }
        }

        /**
         * A further fee of the template, shaped like PriceTemplate.OtherFee.
         */
        public static class OtherFee {

            private String name;
            private String price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * The worry-free insurance of a template: amount per hour, dayPrice per day, monthPrice per month;
         * openStatus 0 means the service is off. Shaped like PriceTemplate.Insurance.
         */
        public static class InsuranceBean {

            private String feeName;
            private int amount;
            private int dayPrice;
            private int monthPrice;
            private String insuranceContent;
            private int openStatus;

            public String getFeeName() {
                return feeName;
            }

            public int getAmount() {
                return amount;
            }

            public int getDayPrice() {
                return dayPrice;
            }

            public int getMonthPrice() {
                return monthPrice;
            }

            public String getInsuranceContent() {
                return insuranceContent;
            }

            public int getOpenStatus() {
                return openStatus;
            }
        }

        /**
         * A time-rental combo: a ComboInfo with its description and its length in hours.
         */
        public static class ComboInfoListBean extends ComboInfo {

            private String description;
            private int durationVal;

            public String getDescription() {
                return description;
            }

            public int getDurationVal() {
                return durationVal;
            }
        }

        /**
         * The day-rental template: the day price, its insurance, the custom fees and the packages.
         */
        public static class PriceTemplateDailyRent {

            private String templateName;
            private String dayPrice;
            private InsuranceBean insurance;
            private List<TemplateCustomList> templateCustomList;
            private List<TemplatePackageList> templatePackageList;

            public String getTemplateName() {
                return templateName;
            }

            public String getDayPrice() {
                return dayPrice;
            }

            public InsuranceBean getInsurance() {
                return insurance;
            }

            public List<TemplateCustomList> getTemplateCustomList() {
                return templateCustomList;
            }

            public List<TemplatePackageList> getTemplatePackageList() {
                return templatePackageList;
            }
        }

        /**
         * A custom fee of the day-rental template.
         */
        public static class TemplateCustomList {

            private String customName;
            private String customPrice;

            public String getCustomName() {
                return customName;
            }

            public String getCustomPrice() {
                return customPrice;
            }
        }

        /**
         * A day-rental package; ptpsId is sent as the comboId of the order.
         */
        public static class TemplatePackageList {

            private String ptpsId;
            private String packageName;
            private String price;

            public String getPtpsId() {
                return ptpsId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
