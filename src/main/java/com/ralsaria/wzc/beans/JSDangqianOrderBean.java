/*
 * Holds one order record and a status block as two nested plain objects with getters and setters
 * and no other logic. The outer object pairs a DataBean with a StatusBean. The DataBean carries
 * the order's identifiers, amounts, pick-up and return places and times, car and company details,
 * flags and lists. The StatusBean carries a code, a message and a success flag. Every accessor
 * only reads or writes its field, so nothing is validated, converted or copied. Each field keeps
 * its Java default until a setter runs: null for references, 0 for numbers and false for the
 * boolean.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so both parts start null and callers must
 * null-check getData() and getStatus() before reading nested fields.
 */
public class JSDangqianOrderBean {

    /**
     * Set independently of status; writing one field never touches the other, so a record can hold
     * data with no status or the reverse.
     */
    private DataBean data;
    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this record's
     * DataBean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

   /**
    * Flat record of one order. Most values are Strings even where they hold amounts, flags or
    * coordinates, so callers convert them and must handle null or unparsable text. For example,
    * Double.parseDouble(null) throws NullPointerException and Double.parseDouble("abc") throws
    * NumberFormatException.
    */
   public static class DataBean {

        /**
         * Two separate identifier strings; nothing here keeps orderId and orderNumber consistent
         * with each other.
         */
        private String orderId;
        private String orderNumber;
        /**
         * Free text with no checked set of allowed values, so comparisons must use equals on the
         * string rather than ==.
         */
        private String status;
        private String orderPayStatus;
        private String businessType;
        /**
         * Amounts kept as Strings: parse them into BigDecimal or another number type before adding
         * or comparing, since string comparison orders "100" before "9".
         */
        private String orderAmount;
        private String onLineAmount;
        private String actualAmount;
        private String invoice;
        /**
         * Free-text addresses, separate from the station address fields further down; setting one
         * never fills the other.
         */
        private String pickCarAddress;
        private String returnCarAddress;
        /**
         * Dates and times are held as separate strings, unlike payTime, leaseTime and serverTime
         * further down, which are longs; callers combine pickCarDate with pickCarTime themselves.
         */
        private String pickCarDate;
        private String returnCarDate;
        private String pickCarTime;
        /**
         * Coordinates stored as Strings; parse them before any arithmetic, and note that a null
         * value throws on parsing instead of reading as zero.
         */
        private String pickCarLongitude;
        private String pickCarLatitude;
        private String returnCarLongitude;
        private String returnCarLatitude;
        private String pickCarStationAddress;
        private String returnCarStationAddress;
        private String carId;
        /**
         * Nested brand object that stays null until set, so getCompanyBrand().getName() needs a
         * null check first.
         */
        private CompanyBrandBean companyBrand;
        private String carName;
        private String companyName;
        private String license;
        private String electricVolume;
        private String power;
        private String companyContact;
        /**
         * These yes/no style values are Strings rather than booleans, so this class fixes no
         * spelling for true or false and callers must compare the exact text.
         */
        private String allowRenewal;
        private String allowCancle;
        private String isComboOrder;
        private String returnViolationStatus;
        private String peccancyStatus;
        private String useBond;
        /**
         * Declared as Object, so any value type can be stored; readers must test with instanceof
         * before casting, or a ClassCastException follows. The same holds for every Object field
         * below.
         */
        private Object arrearStatus;
        private String batteryKm;
        /**
         * Kept apart from couponList; nothing here keeps this value in step with that list.
         */
        private Object couponsNumber;
        private String isSecondBalance;
        private String isReturnCar;
        /**
         * Object-typed, while mileLeft and batteryKm are Strings, so a caller combining them must
         * convert each according to its own type.
         */
        private Object mileage;
        private String mileLeft;
        private String calculated;
        /**
         * Primitive int: an unset value reads as 0, the same as an explicit 0.
         */
        private int certifyStatus;
        private Object contactPhone;
        private String capacity;
        private String sweptVolume;
        /**
         * Trailing underscore because class is a reserved word in Java and cannot name a field.
         */
        private Object class_;
        private String carTypePic;
        private String transmission;
        private Object discountPrice;
        /**
         * Station ids are Strings compared with equals; nothing ties them to the station address
         * fields above.
         */
        private String returnStationId;
        private String takeStationId;
        private String orderTime;
        /**
         * Another int field, so a charge type that was never set reads as 0, exactly like one set
         * to 0.
         */
        private int orderChargeType;
        /**
         * Primitive longs default to 0, so a missing value looks like 0. For example, serverTime
         * 5000 with payTime unset gives serverTime minus payTime of 5000, not an error.
         */
        private long payTime;
        private long leaseTime;
        private long serverTime;
        private Object yjStatus;
        private Object yj;
        private Object isFee;
        private Object clxyf;
        private Object cancleOrderTime;
        private Object cancleFee;
        private Object owerOffTime;
        /**
         * Primitive int like certifyStatus, defaulting to 0 when never set.
         */
        private int overdraft;
        private Object arrearsAmount;
        private Object useDuration;
        /**
         * Wildcard lists return their elements only as Object, and nothing but null can be added
         * through this type, so callers build a typed list and pass it to the setter.
         */
        private List<?> priceDetail;
        private List<?> couponList;
        private List<?> valueAddedServiceList;
        private List<?> overPriceDetail;
        private List<?> extrafees;
        private List<?> extraRefunds;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderPayStatus() {
            return orderPayStatus;
        }

        public void setOrderPayStatus(String orderPayStatus) {
            this.orderPayStatus = orderPayStatus;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOnLineAmount() {
            return onLineAmount;
        }

        public void setOnLineAmount(String onLineAmount) {
            this.onLineAmount = onLineAmount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getPickCarAddress() {
            return pickCarAddress;
        }

        public void setPickCarAddress(String pickCarAddress) {
            this.pickCarAddress = pickCarAddress;
        }

        public String getReturnCarAddress() {
            return returnCarAddress;
        }

        public void setReturnCarAddress(String returnCarAddress) {
            this.returnCarAddress = returnCarAddress;
        }

        public String getPickCarDate() {
            return pickCarDate;
        }

        public void setPickCarDate(String pickCarDate) {
            this.pickCarDate = pickCarDate;
        }

        public String getReturnCarDate() {
            return returnCarDate;
        }

        public void setReturnCarDate(String returnCarDate) {
            this.returnCarDate = returnCarDate;
        }

        public String getPickCarTime() {
            return pickCarTime;
        }

        public void setPickCarTime(String pickCarTime) {
            this.pickCarTime = pickCarTime;
        }

        public String getPickCarLongitude() {
            return pickCarLongitude;
        }

        public void setPickCarLongitude(String pickCarLongitude) {
            this.pickCarLongitude = pickCarLongitude;
        }

        public String getPickCarLatitude() {
            return pickCarLatitude;
        }

        public void setPickCarLatitude(String pickCarLatitude) {
            this.pickCarLatitude = pickCarLatitude;
        }

        public String getReturnCarLongitude() {
            return returnCarLongitude;
        }

        public void setReturnCarLongitude(String returnCarLongitude) {
            this.returnCarLongitude = returnCarLongitude;
        }

        public String getReturnCarLatitude() {
            return returnCarLatitude;
        }

        public void setReturnCarLatitude(String returnCarLatitude) {
            this.returnCarLatitude = returnCarLatitude;
        }

        public String getPickCarStationAddress() {
            return pickCarStationAddress;
        }

        public void setPickCarStationAddress(String pickCarStationAddress) {
            this.pickCarStationAddress = pickCarStationAddress;
        }

        public String getReturnCarStationAddress() {
            return returnCarStationAddress;
        }

        public void setReturnCarStationAddress(String returnCarStationAddress) {
            this.returnCarStationAddress = returnCarStationAddress;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public CompanyBrandBean getCompanyBrand() {
            return companyBrand;
        }

        public void setCompanyBrand(CompanyBrandBean companyBrand) {
            this.companyBrand = companyBrand;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getElectricVolume() {
            return electricVolume;
        }

        public void setElectricVolume(String electricVolume) {
            this.electricVolume = electricVolume;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getAllowRenewal() {
            return allowRenewal;
        }

        public void setAllowRenewal(String allowRenewal) {
            this.allowRenewal = allowRenewal;
        }

        public String getAllowCancle() {
            return allowCancle;
        }

        public void setAllowCancle(String allowCancle) {
            this.allowCancle = allowCancle;
        }

        public String getIsComboOrder() {
            return isComboOrder;
        }

        public void setIsComboOrder(String isComboOrder) {
            this.isComboOrder = isComboOrder;
        }

        public String getReturnViolationStatus() {
            return returnViolationStatus;
        }

        public void setReturnViolationStatus(String returnViolationStatus) {
            this.returnViolationStatus = returnViolationStatus;
        }

        public String getPeccancyStatus() {
            return peccancyStatus;
        }

        public void setPeccancyStatus(String peccancyStatus) {
            this.peccancyStatus = peccancyStatus;
        }

        public String getUseBond() {
            return useBond;
        }

        public void setUseBond(String useBond) {
            this.useBond = useBond;
        }

        public Object getArrearStatus() {
            return arrearStatus;
        }

        public void setArrearStatus(Object arrearStatus) {
            this.arrearStatus = arrearStatus;
        }

        public String getBatteryKm() {
            return batteryKm;
        }

        public void setBatteryKm(String batteryKm) {
            this.batteryKm = batteryKm;
        }

        public Object getCouponsNumber() {
            return couponsNumber;
        }

        public void setCouponsNumber(Object couponsNumber) {
            this.couponsNumber = couponsNumber;
        }

        public String getIsSecondBalance() {
            return isSecondBalance;
        }

        public void setIsSecondBalance(String isSecondBalance) {
            this.isSecondBalance = isSecondBalance;
        }

        public String getIsReturnCar() {
            return isReturnCar;
        }

        public void setIsReturnCar(String isReturnCar) {
            this.isReturnCar = isReturnCar;
        }

        public Object getMileage() {
            return mileage;
        }

        public void setMileage(Object mileage) {
            this.mileage = mileage;
        }

        public String getMileLeft() {
            return mileLeft;
        }

        public void setMileLeft(String mileLeft) {
            this.mileLeft = mileLeft;
        }

        public String getCalculated() {
            return calculated;
        }

        public void setCalculated(String calculated) {
            this.calculated = calculated;
        }

        public int getCertifyStatus() {
            return certifyStatus;
        }

        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public Object getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(Object contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getSweptVolume() {
            return sweptVolume;
        }

        public void setSweptVolume(String sweptVolume) {
            this.sweptVolume = sweptVolume;
        }

        /**
         * Named getClass_ because getClass() is final on Object and cannot be redeclared here with
         * a different return type.
         */
        public Object getClass_() {
            return class_;
        }

        public void setClass_(Object class_) {
            this.class_ = class_;
        }

        public String getCarTypePic() {
            return carTypePic;
        }

        public void setCarTypePic(String carTypePic) {
            this.carTypePic = carTypePic;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getReturnStationId() {
            return returnStationId;
        }

        public void setReturnStationId(String returnStationId) {
            this.returnStationId = returnStationId;
        }

        public String getTakeStationId() {
            return takeStationId;
        }

        public void setTakeStationId(String takeStationId) {
            this.takeStationId = takeStationId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getOrderChargeType() {
            return orderChargeType;
        }

        public void setOrderChargeType(int orderChargeType) {
            this.orderChargeType = orderChargeType;
        }

        /**
         * Returns the raw long; this class applies no unit or time zone conversion.
         */
        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public long getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(long leaseTime) {
            this.leaseTime = leaseTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public Object getYjStatus() {
            return yjStatus;
        }

        public void setYjStatus(Object yjStatus) {
            this.yjStatus = yjStatus;
        }

        public Object getYj() {
            return yj;
        }

        public void setYj(Object yj) {
            this.yj = yj;
        }

        public Object getIsFee() {
            return isFee;
        }

        public void setIsFee(Object isFee) {
            this.isFee = isFee;
        }

        public Object getClxyf() {
            return clxyf;
        }

        public void setClxyf(Object clxyf) {
            this.clxyf = clxyf;
        }

        public Object getCancleOrderTime() {
            return cancleOrderTime;
        }

        public void setCancleOrderTime(Object cancleOrderTime) {
            this.cancleOrderTime = cancleOrderTime;
        }

        public Object getCancleFee() {
            return cancleFee;
        }

        public void setCancleFee(Object cancleFee) {
            this.cancleFee = cancleFee;
        }

        public Object getOwerOffTime() {
            return owerOffTime;
        }

        public void setOwerOffTime(Object owerOffTime) {
            this.owerOffTime = owerOffTime;
        }

        public int getOverdraft() {
            return overdraft;
        }

        public void setOverdraft(int overdraft) {
            this.overdraft = overdraft;
        }

        public Object getArrearsAmount() {
            return arrearsAmount;
        }

        public void setArrearsAmount(Object arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public Object getUseDuration() {
            return useDuration;
        }

        public void setUseDuration(Object useDuration) {
            this.useDuration = useDuration;
        }

        public List<?> getPriceDetail() {
            return priceDetail;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getPriceDetail(); every list setter below behaves the same way.
         */
        public void setPriceDetail(List<?> priceDetail) {
            this.priceDetail = priceDetail;
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }

        public List<?> getValueAddedServiceList() {
            return valueAddedServiceList;
        }

        public void setValueAddedServiceList(List<?> valueAddedServiceList) {
            this.valueAddedServiceList = valueAddedServiceList;
        }

        public List<?> getOverPriceDetail() {
            return overPriceDetail;
        }

        public void setOverPriceDetail(List<?> overPriceDetail) {
            this.overPriceDetail = overPriceDetail;
        }

        public List<?> getExtrafees() {
            return extrafees;
        }

        public void setExtrafees(List<?> extrafees) {
            this.extrafees = extrafees;
        }

        public List<?> getExtraRefunds() {
            return extraRefunds;
        }

        public void setExtraRefunds(List<?> extraRefunds) {
            this.extraRefunds = extraRefunds;
        }

        /**
         * Brand details nested inside an order: five strings with plain accessors, all null until
         * set.
         */
        public static class CompanyBrandBean {

            private String id;
            private String name;
            private String icon;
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
     * Outcome block for the record. code and msg are free strings and success is a separate
     * boolean, and nothing here checks that they agree.
     */
    public static class StatusBean {

        private String code;
        private String msg;
        /**
         * Primitive boolean, so a StatusBean whose setter was never called reports false from
         * isSuccess().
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

        /**
         * Uses the is prefix rather than get, following the JavaBeans naming rule for boolean
         * properties.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
