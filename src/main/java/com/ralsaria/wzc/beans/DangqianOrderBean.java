/*
 * Holds one order reply as plain mutable data. The outer object pairs a StatusBean, which carries
 * the reply's message, code and success flag, with a DataBean that carries the order's own fields.
 * No method computes or checks anything: each getter returns what its setter last stored. A field
 * that was never set keeps its Java default, which is null for strings, lists and nested beans, 0
 * for numbers and false for the flag. The two halves are independent, so data may be present while
 * success is false, and the reader must check the flag itself.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

public class DangqianOrderBean {

    /**
     * This is the outcome of the reply as a whole. It is not DataBean's status, which is the
     * order-state code string.
     */
    private StatusBean status;
    /**
     * Stays null until setData is called, so a reader must null-check it before reading any order
     * field.
     */
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    /**
     * Replaces the whole StatusBean reference; the previous one is not merged or copied.
     */
    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given DataBean reference, so later changes to that object show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries only the reply outcome. Its three fields have no link to each other, so a code may
     * be set while success stays false.
     */
    public static class StatusBean {

        private String msg;
        /**
         * Held as a string, so compare it with equals rather than ==, which tests identity and can
         * fail for equal text.
         */
        private String code;
        /**
         * A primitive boolean defaults to false, so a StatusBean whose flag was never set reports
         * failure.
         */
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

        /**
         * Accepts any text or null; nothing checks it against known codes.
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Named with the is prefix, so JavaBean introspection sees the boolean property as
         * success.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Flat record of one order. Most values are strings, including amounts, coordinates, counts
     * and yes/no flags, so any arithmetic or comparison needs parsing first, and a missing value
     * shows up as null.
     */
    public static class DataBean {

        private String orderId;//订单ID
        private String orderNumber;//订单编号
        /**
         * The state codes are strings, so test them with equals with the literal first, for
         * example "3".equals(status). A null status matches no code and falls through every such
         * test.
         */
        private String status;//订单状态 0 待支付    1 待确定 2待交车 3用车中 4 待结算 5已完成 6已取消
        private String orderPayStatus;//订单支付状态 0待支付 1部分支付 2全款支付 3已退款
        private String businessType;//业务类型 0，日租 1时租   2..月租
        /**
         * Amounts are text: orderAmount "10" plus onLineAmount "5" with + gives "105", not 15, so
         * parse both, for example with BigDecimal, before adding.
         */
        private String orderAmount;//订单金额   到店支付的金额
        private String onLineAmount;//线上支付的金额
        private String actualAmount;//实收金额
        private String invoice;//发票
        private String pickCarAddress;//取车地址
        private String returnCarAddress;//还车地址
        /**
         * Dates and times are kept as text with no enforced format, so ordering them needs
         * parsing. Comparing the strings directly only works if both share one fixed layout.
         */
        private String pickCarDate;//拿车日期
        private String returnCarDate;//还车日期
        private String pickCarTime;//拿车时间
        /**
         * Coordinates are strings and must be parsed to numbers before any distance or map use.
         * Null text makes Double.parseDouble throw NullPointerException, and empty text makes it
         * throw NumberFormatException.
         */
        private String pickCarLongitude;//取车经度
        private String pickCarLatitude;//取车纬度
        private String returnCarLongitude;//还车经度
        private String returnCarLatitude;//  还车纬度
        private String pickCarStationAddress;//取车网点地址
        private String returnCarStationAddress;//还车网点地址
        private String carId;//车辆ID
        private String companyBrand;
        private String carName;//汽车名称
        private String companyName;// 服务公司
        private String license;//         车牌号
        private String electricVolume;//              电量
        private String power;//            功率
        private String companyContact;//         客服联系电话
        /**
         * These yes/no fields use "0" and "1". Writing "1".equals(allowRenewal) treats null and
         * any other text as no, whereas allowRenewal.equals("1") would throw on null.
         */
        private String allowRenewal;// 订单是否可以续租     0为否，1为是
        private String allowCancle;// 订单是否可以取消     0为否，1为是
        /**
         * A string flag holding "0" or "1". A null value matches neither, so a caller has to
         * choose its default explicitly.
         */
        private String isComboOrder;//是否组合订单   0-否   1-是
        private String returnViolationStatus;//   还车日期是否在违章日期内   0 否   1 是
        private String peccancyStatus;//     违章可用余额抵扣
        /**
         * useBond, arrearStatus and peccancyStatus are text too, so test them with the literal
         * first in equals.
         */
        private String useBond;//               是否使用保证金   1使用   0不使用
        private String arrearStatus;//   是否允许小额欠费
        /**
         * Range is stored as text, and nothing here ties it to electricVolume or mileLeft.
         */
        private String batteryKm;//                                      车辆续航千米数
        private String couponsNumber;//          可用优惠券数量
        private String isSecondBalance;


        private String mileage;//里程
        //剩余电量
        private String mileLeft;
        /**
         * Stored as received. Nothing recomputes it from mileage and mileLeft, so the three can
         * disagree if only some of them are set.
         */
        private String calculated;//里程/剩余电量
        //认证状态 未认证：0，已提交：1，审核中：2，已通过：3，未通过：4
        private int certifyStatus;
        private String contactPhone;
        private String capacity;
        private String sweptVolume;
        /**
         * Read and written through getClass_ and setClass_, which are separate methods from the
         * inherited Object.getClass().
         */
        private String class_;
        private String carTypePic;
        private String transmission;
        private String discountPrice;
        /**
         * Station ids are plain strings. The take and return ids may be equal or null, and nothing
         * here compares them.
         */
        private String returnStationId;
        private String takeStationId;
        private String orderTime;
        /**
         * Primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int orderChargeType;
        /**
         * These three longs default to 0 when never set. No unit or time base is fixed here, so
         * check what fills them before comparing them.
         */
        private long payTime;
        private long leaseTime;
        private long serverTime;

        //违约金状态  1未结算 2已结算 3已退款
        private String yjStatus;
        private String yj;
        private String isFee;
        private String clxyf;
        /**
         * This is text, unlike the long payTime, leaseTime and serverTime, so mixing them needs a
         * conversion.
         */
        private String cancleOrderTime;//取消要求时间
        /**
         * Fee and arrears amounts are strings like the order amounts, and need the same parsing
         * before any sum.
         */
        private String cancleFee;//撤单费
        private String arrearsAmount;//欠费金额

        private String useDuration;//租期

        private String questionnaireId;//还车时问卷调查

        //面额
        private String faceAmount;

        //业务类型。RENT租赁，EXCHANGE置换，BRAND_RENEW品牌焕新
        private String businessSubtype;

        //计价明细
        private List<?> priceDetail;
        //优惠券(以及活动）
        private List<?> couponList;
        //增值服务列表
        private List<?> valueAddedServiceList;

        //警告提示到期时间
        private String owerOffTime;
        /**
         * Wildcard lists: elements come out as Object and need a cast, and nothing but null can be
         * added through this type.
         */
        private List<?> overPriceDetail;
        /**
         * Unlike the neighbouring strings this is an int, so it is 0 when never set.
         */
        private int overdraft;

        /**
         * Same wildcard typing as the other lists. It may be null when never set, so a loop over
         * it needs a null check first.
         */
        private List<?> extrafees;

        private List<?> extraRefunds;
        /**
         * A string flag like the others, so null is possible, and equals with the literal first
         * avoids an exception.
         */
        private String isReturnCar;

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

        /**
         * Returns the order-state code string. The reply outcome is the outer getStatus, which
         * returns a StatusBean.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Payment state is tracked apart from the order state, and the two are not checked against
         * each other here.
         */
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

        /**
         * Returns the text as stored, with no formatting or rounding.
         */
        public String getOrderAmount() {
            return orderAmount;
        }

        /**
         * Accepts any text, including non-numeric or empty strings; parsing errors surface only
         * where a caller parses it.
         */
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

        public String getCompanyBrand() {
            return companyBrand;
        }

        public void setCompanyBrand(String companyBrand) {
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

        public String getArrearStatus() {
            return arrearStatus;
        }

        public void setArrearStatus(String arrearStatus) {
            this.arrearStatus = arrearStatus;
        }

        public String getBatteryKm() {
            return batteryKm;
        }

        public void setBatteryKm(String batteryKm) {
            this.batteryKm = batteryKm;
        }

        public String getCouponsNumber() {
            return couponsNumber;
        }

        public void setCouponsNumber(String couponsNumber) {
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

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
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

        /**
         * Returns 0 both for an unset value and for the first listed state.
         */
        public int getCertifyStatus() {
            return certifyStatus;
        }

        /**
         * Accepts any int; values outside the listed 0 to 4 are stored without complaint.
         */
        public void setCertifyStatus(int certifyStatus) {
            this.certifyStatus = certifyStatus;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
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

        public String getClass_() {
            return class_;
        }

        public void setClass_(String class_) {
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

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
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

        /**
         * Any int is stored, and no set of valid values is enforced here.
         */
        public void setOrderChargeType(int orderChargeType) {
            this.orderChargeType = orderChargeType;
        }

        /**
         * Returns 0 if never set.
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

        /**
         * Stored as given. Nothing here reads the clock, so it reflects only what the caller
         * supplied.
         */
        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public String getYjStatus() {
            return yjStatus;
        }

        public void setYjStatus(String yjStatus) {
            this.yjStatus = yjStatus;
        }

        public String getYj() {
            return yj;
        }

        public void setYj(String yj) {
            this.yj = yj;
        }

        public String getIsFee() {
            return isFee;
        }

        public void setIsFee(String isFee) {
            this.isFee = isFee;
        }

        public String getClxyf() {
            return clxyf;
        }

        public void setClxyf(String clxyf) {
            this.clxyf = clxyf;
        }

        public String getCancleOrderTime() {
            return cancleOrderTime;
        }

        public void setCancleOrderTime(String cancleOrderTime) {
            this.cancleOrderTime = cancleOrderTime;
        }

        public String getCancleFee() {
            return cancleFee;
        }

        public void setCancleFee(String cancleFee) {
            this.cancleFee = cancleFee;
        }

        public String getOwerOffTime() {
            return owerOffTime;
        }

        public void setOwerOffTime(String owerOffTime) {
            this.owerOffTime = owerOffTime;
        }

        public int getOverdraft() {
            return overdraft;
        }

        /**
         * Any int is kept, negative values included.
         */
        public void setOverdraft(int overdraft) {
            this.overdraft = overdraft;
        }

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public String getUseDuration() {
            return useDuration;
        }

        public void setUseDuration(String useDuration) {
            this.useDuration = useDuration;
        }

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public String getFaceAmount() {
            return faceAmount;
        }

        public void setFaceAmount(String faceAmount) {
            this.faceAmount = faceAmount;
        }

        public String getBusinessSubtype() {
            return businessSubtype;
        }

        public void setBusinessSubtype(String businessSubtype) {
            this.businessSubtype = businessSubtype;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are changes to
         * this bean's data.
         */
        public List<?> getPriceDetail() {
            return priceDetail;
        }

        /**
         * Stores the given reference as is, null included, and accepts a list of any element type.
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

        /**
         * Elements are typed only as Object. Cast them to the expected type, and expect
         * ClassCastException if the list holds something else.
         */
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

        /**
         * Returns null, not an empty list, if never set.
         */
        public List<?> getExtrafees() {
            return extrafees;
        }

        public void setExtrafees(List<?> extrafees) {
            this.extrafees = extrafees;
        }

        public List<?> getExtraRefunds() {
            return extraRefunds;
        }

        /**
         * Like the other list setters, this keeps the caller's list, so later changes by the
         * caller show through getExtraRefunds.
         */
        public void setExtraRefunds(List<?> extraRefunds) {
            this.extraRefunds = extraRefunds;
        }
    }
}
