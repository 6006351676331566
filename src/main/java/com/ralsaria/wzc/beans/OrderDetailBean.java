/*
 * Holds one order-detail result as plain mutable objects: an outer holder pairs a result status
 * (code, message, success flag) with an order payload, and the payload carries a list of
 * per-charge price lines. No method computes, parses or validates anything: every setter stores
 * its argument and every getter returns the stored field. Callers therefore fill the objects field
 * by field and read them back in any order. Most values, including money amounts, coordinates and
 * dates, are kept as Strings exactly as set, while a few counters, flags and times are int or
 * long. Unset references read as null, unset numbers as 0 and the unset flag as false.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * Top-level holder. The status and the order payload are independent fields, so a caller may set
 * either, both or neither. Nothing ties a failed status to an empty payload.
 */
public class OrderDetailBean {

  /**
   * Null until setStatus is called, so readers must check it before asking for the code, message
   * or flag.
   */
  private Status status;
  /**
   * Null until setData is called, which is also what a caller sees when no payload was supplied
   * alongside the status.
   */
  private OrderData data;

  public void setStatus(Status status) {
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }

  public void setData(OrderData data) {
    this.data = data;
  }

  public OrderData getData() {
    return data;
  }

  /**
   * Static nested, so it can be created without an outer instance. Its fields mix types: text and
   * amounts are Strings, some counters and flags are int, and three times are long. A reader has
   * to know the declared type before comparing or doing arithmetic.
   */
  public static class OrderData {

    /**
     * orderId and orderNumber are stored separately, and nothing here keeps them consistent with
     * each other.
     */
    private String orderId;
    private String orderNumber;
    /**
     * This String status is unrelated to the outer Status object. It is a plain value of the order
     * and is not checked against any set of allowed values.
     */
    private String status;
    private String orderPayStatus;
    private String businessType;
    /**
     * Amounts are Strings kept verbatim, so no rounding or currency handling happens here. A
     * caller must handle null or an empty string before parsing, for example before turning a
     * value like 12.50 into a number.
     */
    private String orderAmount;
    private String onLineAmount;
    private String actualAmount;
    private String invoice;
    private String pickCarAddress;
    private String returnCarAddress;
    /**
     * Dates and the pickup time are separate Strings that nothing combines or orders, so a return
     * date earlier than the pickup date is stored as given.
     */
    private String pickCarDate;
    private String returnCarDate;
    private String pickCarTime;
    /**
     * Coordinates are held as Strings. Converting them to numbers for a map or distance
     * calculation is left to the caller, which must also handle null when a value was never set.
     */
    private String pickCarLongitude;
    private String pickCarLatitude;
    private String returnCarLongitude;
    private String returnCarLatitude;
    private String pickCarStationAddress;
    private String returnCarStationAddress;
    /**
     * Car and company details are descriptive Strings with no link to any other object; carId is
     * only an identifier value here.
     */
    private String carId;
    private String companyBrand;
    private String carName;
    private String companyName;
    private String license;
    private String electricVolume;
    private String power;
    private String companyContact;
    /**
     * These flag-like values are Strings, so tests must compare text, and a null flag is distinct
     * from any set value.
     */
    private String allowRenewal;
    private String allowCancle;
    private String isComboOrder;
    private String returnViolationStatus;
    private String peccancyStatus;
    private String useBond;
    private String arrearStatus;
    /**
     * Distance and battery readings are Strings too. Compared as text, "100" sorts before "20", so
     * parse them before comparing.
     */
    private String batteryKm;
    private String couponsNumber;
    private String isSecondBalance;
    private String isReturnCar;
    private String mileage;
    private String mileLeft;
    private String calculated;
    /**
     * An int defaults to 0 when never set, so an explicit 0 and a missing value look the same to a
     * reader.
     */
    private int certifyStatus;
    private String contactPhone;
    private String capacity;
    private String sweptVolume;
    private int class_;
    private String carTypePic;
    private String transmission;
    private String discountPrice;
    private String returnStationId;
    private String takeStationId;
    /**
     * orderTime is a String while the three times below are long, so the two kinds cannot be
     * compared without conversion.
     */
    private String orderTime;
    private int orderChargeType;
    /**
     * These times each read 0 if never set, and no conversion between them and the String dates
     * above is done here.
     */
    private long payTime;
    private long leaseTime;
    private long serverTime;
    private String yjStatus;
    private String yj;
    /**
     * These int flags and counters compare numerically and read 0 when unset, unlike the String
     * flags above.
     */
    private int isFee;
    private int clxyf;
    private int cancleOrderTime;
    /**
     * cancleFee is a String amount while cancleOrderTime above is an int, so the two need
     * different handling when shown together.
     */
    private String cancleFee;
    private String owerOffTime;
    private int overdraft;
    private String arrearsAmount;
    private int useDuration;
    /**
     * Typed list of price lines. The list reference is stored as given and is null when no lines
     * were set.
     */
    private List<PriceDetail> priceDetail;
    /**
     * These lists are declared raw while their accessors use List<String>. The getters therefore
     * return whatever list was stored, with an unchecked conversion and no check of element types.
     */
    private List couponList;
    private List valueAddedServiceList;
    private List overPriceDetail;
    private List extrafees;
    private List extraRefunds;
    /**
     * questionnaireId, faceAmount and businessSubtype are plain Strings like the earlier fields
     * and read null when unset.
     */
    private String questionnaireId;
    private String faceAmount;
    private String businessSubtype;

    /**
     * Setters throughout assign the argument directly with no validation, trimming or copying.
     * Null is accepted, and a later set overwrites the earlier value.
     */
    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    /**
     * Getters throughout return the stored field as is. For lists this is the same instance the
     * setter received, so a change made through one holder is seen by every other.
     */
    public String getOrderId() {
      return orderId;
    }

    public void setOrderNumber(String orderNumber) {
      this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
      return orderNumber;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public String getStatus() {
      return status;
    }

    public void setOrderPayStatus(String orderPayStatus) {
      this.orderPayStatus = orderPayStatus;
    }

    public String getOrderPayStatus() {
      return orderPayStatus;
    }

    public void setBusinessType(String businessType) {
      this.businessType = businessType;
    }

    public String getBusinessType() {
      return businessType;
    }

    public void setOrderAmount(String orderAmount) {
      this.orderAmount = orderAmount;
    }

    public String getOrderAmount() {
      return orderAmount;
    }

    public void setOnLineAmount(String onLineAmount) {
      this.onLineAmount = onLineAmount;
    }

    public String getOnLineAmount() {
      return onLineAmount;
    }

    public void setActualAmount(String actualAmount) {
      this.actualAmount = actualAmount;
    }

    public String getActualAmount() {
      return actualAmount;
    }

    public void setInvoice(String invoice) {
      this.invoice = invoice;
    }

    public String getInvoice() {
      return invoice;
    }

    public void setPickCarAddress(String pickCarAddress) {
      this.pickCarAddress = pickCarAddress;
    }

    public String getPickCarAddress() {
      return pickCarAddress;
    }

    public void setReturnCarAddress(String returnCarAddress) {
      this.returnCarAddress = returnCarAddress;
    }

    public String getReturnCarAddress() {
      return returnCarAddress;
    }

    public void setPickCarDate(String pickCarDate) {
      this.pickCarDate = pickCarDate;
    }

    public String getPickCarDate() {
      return pickCarDate;
    }

    public void setReturnCarDate(String returnCarDate) {
      this.returnCarDate = returnCarDate;
    }

    public String getReturnCarDate() {
      return returnCarDate;
    }

    public void setPickCarTime(String pickCarTime) {
      this.pickCarTime = pickCarTime;
    }

    public String getPickCarTime() {
      return pickCarTime;
    }

    public void setPickCarLongitude(String pickCarLongitude) {
      this.pickCarLongitude = pickCarLongitude;
    }

    public String getPickCarLongitude() {
      return pickCarLongitude;
    }

    public void setPickCarLatitude(String pickCarLatitude) {
      this.pickCarLatitude = pickCarLatitude;
    }

    public String getPickCarLatitude() {
      return pickCarLatitude;
    }

    public void setReturnCarLongitude(String returnCarLongitude) {
      this.returnCarLongitude = returnCarLongitude;
    }

    public String getReturnCarLongitude() {
      return returnCarLongitude;
    }

    public void setReturnCarLatitude(String returnCarLatitude) {
      this.returnCarLatitude = returnCarLatitude;
    }

    public String getReturnCarLatitude() {
      return returnCarLatitude;
    }

    public void setPickCarStationAddress(String pickCarStationAddress) {
      this.pickCarStationAddress = pickCarStationAddress;
    }

    public String getPickCarStationAddress() {
      return pickCarStationAddress;
    }

    public void setReturnCarStationAddress(String returnCarStationAddress) {
      this.returnCarStationAddress = returnCarStationAddress;
    }

    public String getReturnCarStationAddress() {
      return returnCarStationAddress;
    }

    public void setCarId(String carId) {
      this.carId = carId;
    }

    public String getCarId() {
      return carId;
    }

    public void setCompanyBrand(String companyBrand) {
      this.companyBrand = companyBrand;
    }

    public String getCompanyBrand() {
      return companyBrand;
    }

    public void setCarName(String carName) {
      this.carName = carName;
    }

    public String getCarName() {
      return carName;
    }

    public void setCompanyName(String companyName) {
      this.companyName = companyName;
    }

    public String getCompanyName() {
      return companyName;
    }

    public void setLicense(String license) {
      this.license = license;
    }

    public String getLicense() {
      return license;
    }

    public void setElectricVolume(String electricVolume) {
      this.electricVolume = electricVolume;
    }

    public String getElectricVolume() {
      return electricVolume;
    }

    public void setPower(String power) {
      this.power = power;
    }

    public String getPower() {
      return power;
    }

    public void setCompanyContact(String companyContact) {
      this.companyContact = companyContact;
    }

    public String getCompanyContact() {
      return companyContact;
    }

    public void setAllowRenewal(String allowRenewal) {
      this.allowRenewal = allowRenewal;
    }

    public String getAllowRenewal() {
      return allowRenewal;
    }

    public void setAllowCancle(String allowCancle) {
      this.allowCancle = allowCancle;
    }

    public String getAllowCancle() {
      return allowCancle;
    }

    public void setIsComboOrder(String isComboOrder) {
      this.isComboOrder = isComboOrder;
    }

    public String getIsComboOrder() {
      return isComboOrder;
    }

    public void setReturnViolationStatus(String returnViolationStatus) {
      this.returnViolationStatus = returnViolationStatus;
    }

    public String getReturnViolationStatus() {
      return returnViolationStatus;
    }

    public void setPeccancyStatus(String peccancyStatus) {
      this.peccancyStatus = peccancyStatus;
    }

    public String getPeccancyStatus() {
      return peccancyStatus;
    }

    public void setUseBond(String useBond) {
      this.useBond = useBond;
    }

    public String getUseBond() {
      return useBond;
    }

    public void setArrearStatus(String arrearStatus) {
      this.arrearStatus = arrearStatus;
    }

    public String getArrearStatus() {
      return arrearStatus;
    }

    public void setBatteryKm(String batteryKm) {
      this.batteryKm = batteryKm;
    }

    public String getBatteryKm() {
      return batteryKm;
    }

    public void setCouponsNumber(String couponsNumber) {
      this.couponsNumber = couponsNumber;
    }

    public String getCouponsNumber() {
      return couponsNumber;
    }

    public void setIsSecondBalance(String isSecondBalance) {
      this.isSecondBalance = isSecondBalance;
    }

    public String getIsSecondBalance() {
      return isSecondBalance;
    }

    public void setIsReturnCar(String isReturnCar) {
      this.isReturnCar = isReturnCar;
    }

    public String getIsReturnCar() {
      return isReturnCar;
    }

    public void setMileage(String mileage) {
      this.mileage = mileage;
    }

    public String getMileage() {
      return mileage;
    }

    public void setMileLeft(String mileLeft) {
      this.mileLeft = mileLeft;
    }

    public String getMileLeft() {
      return mileLeft;
    }

    public void setCalculated(String calculated) {
      this.calculated = calculated;
    }

    public String getCalculated() {
      return calculated;
    }

    public void setCertifyStatus(int certifyStatus) {
      this.certifyStatus = certifyStatus;
    }

    public int getCertifyStatus() {
      return certifyStatus;
    }

    public void setContactPhone(String contactPhone) {
      this.contactPhone = contactPhone;
    }

    public String getContactPhone() {
      return contactPhone;
    }

    public void setCapacity(String capacity) {
      this.capacity = capacity;
    }

    public String getCapacity() {
      return capacity;
    }

    public void setSweptVolume(String sweptVolume) {
      this.sweptVolume = sweptVolume;
    }

    public String getSweptVolume() {
      return sweptVolume;
    }

    /**
     * The accessors for class_ keep the trailing underscore, so they stay distinct from the final
     * getClass method every Java object inherits.
     */
    public void setClass_(int class_) {
      this.class_ = class_;
    }

    public int getClass_() {
      return class_;
    }

    public void setCarTypePic(String carTypePic) {
      this.carTypePic = carTypePic;
    }

    public String getCarTypePic() {
      return carTypePic;
    }

    public void setTransmission(String transmission) {
      this.transmission = transmission;
    }

    public String getTransmission() {
      return transmission;
    }

    public void setDiscountPrice(String discountPrice) {
      this.discountPrice = discountPrice;
    }

    public String getDiscountPrice() {
      return discountPrice;
    }

    public void setReturnStationId(String returnStationId) {
      this.returnStationId = returnStationId;
    }

    public String getReturnStationId() {
      return returnStationId;
    }

    public void setTakeStationId(String takeStationId) {
      this.takeStationId = takeStationId;
    }

    public String getTakeStationId() {
      return takeStationId;
    }

    public void setOrderTime(String orderTime) {
      this.orderTime = orderTime;
    }

    public String getOrderTime() {
      return orderTime;
    }

    public void setOrderChargeType(int orderChargeType) {
      this.orderChargeType = orderChargeType;
    }

    public int getOrderChargeType() {
      return orderChargeType;
    }

    public void setPayTime(long payTime) {
      this.payTime = payTime;
    }

    public long getPayTime() {
      return payTime;
    }

    public void setLeaseTime(long leaseTime) {
      this.leaseTime = leaseTime;
    }

    public long getLeaseTime() {
      return leaseTime;
    }

    public void setServerTime(long serverTime) {
      this.serverTime = serverTime;
    }

    public long getServerTime() {
      return serverTime;
    }

    public void setYjStatus(String yjStatus) {
      this.yjStatus = yjStatus;
    }

    public String getYjStatus() {
      return yjStatus;
    }

    public void setYj(String yj) {
      this.yj = yj;
    }

    public String getYj() {
      return yj;
    }

    public void setIsFee(int isFee) {
      this.isFee = isFee;
    }

    public int getIsFee() {
      return isFee;
    }

    public void setClxyf(int clxyf) {
      this.clxyf = clxyf;
    }

    public int getClxyf() {
      return clxyf;
    }

    public void setCancleOrderTime(int cancleOrderTime) {
      this.cancleOrderTime = cancleOrderTime;
    }

    public int getCancleOrderTime() {
      return cancleOrderTime;
    }

    public void setCancleFee(String cancleFee) {
      this.cancleFee = cancleFee;
    }

    public String getCancleFee() {
      return cancleFee;
    }

    public void setOwerOffTime(String owerOffTime) {
      this.owerOffTime = owerOffTime;
    }

    public String getOwerOffTime() {
      return owerOffTime;
    }

    public void setOverdraft(int overdraft) {
      this.overdraft = overdraft;
    }

    public int getOverdraft() {
      return overdraft;
    }

    public void setArrearsAmount(String arrearsAmount) {
      this.arrearsAmount = arrearsAmount;
    }

    public String getArrearsAmount() {
      return arrearsAmount;
    }

    public void setUseDuration(int useDuration) {
      this.useDuration = useDuration;
    }

    public int getUseDuration() {
      return useDuration;
    }

    /**
     * Stores the caller's list itself, so later additions to that list appear here without another
     * call.
     */
    public void setPriceDetail(List<PriceDetail> priceDetail) {
      this.priceDetail = priceDetail;
    }

    public List<PriceDetail> getPriceDetail() {
      return priceDetail;
    }

    /**
     * Accepts a List<String> and stores it in the raw field. The matching getter hands it back
     * through an unchecked conversion to List<String>.
     */
    public void setCouponList(List<String> couponList) {
      this.couponList = couponList;
    }

    public List<String> getCouponList() {
      return couponList;
    }

    public void setValueAddedServiceList(List<String> valueAddedServiceList) {
      this.valueAddedServiceList = valueAddedServiceList;
    }

    public List<String> getValueAddedServiceList() {
      return valueAddedServiceList;
    }

    public void setOverPriceDetail(List<String> overPriceDetail) {
      this.overPriceDetail = overPriceDetail;
    }

    public List<String> getOverPriceDetail() {
      return overPriceDetail;
    }

    public void setExtrafees(List<String> extrafees) {
      this.extrafees = extrafees;
    }

    public List<String> getExtrafees() {
      return extrafees;
    }

    public void setExtraRefunds(List<String> extraRefunds) {
      this.extraRefunds = extraRefunds;
    }

    public List<String> getExtraRefunds() {
      return extraRefunds;
    }

    public void setQuestionnaireId(String questionnaireId) {
      this.questionnaireId = questionnaireId;
    }

    public String getQuestionnaireId() {
      return questionnaireId;
    }

    public void setFaceAmount(String faceAmount) {
      this.faceAmount = faceAmount;
    }

    public String getFaceAmount() {
      return faceAmount;
    }

    public void setBusinessSubtype(String businessSubtype) {
      this.businessSubtype = businessSubtype;
    }

    public String getBusinessSubtype() {
      return businessSubtype;
    }

  }

  /**
   * code, msg and success are set independently. success is not derived from code, and nothing
   * keeps the two in agreement.
   */
  public static class Status {

    private String code;
    private String msg;
    /**
     * Defaults to false, so a Status whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public void setCode(String code) {
      this.code = code;
    }

    public String getCode() {
      return code;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }

    public String getMsg() {
      return msg;
    }

    public void setSuccess(boolean success) {
      this.success = success;
    }

    public boolean getSuccess() {
      return success;
    }

  }

  /**
   * One charge line of an order. Every value except sort is a String kept as set, so summing
   * amounts across lines requires parsing each one first.
   */
  public static class PriceDetail {

    private String id;
    private String chargeName;
    private String chargeNum;
    private String rentalUnit;
    private String amount;
    private String itemCode;
    private String unit;
    private String remark;
    /**
     * Defaults to 0 and is only stored here, so any ordering of the priceDetail list by it has to
     * be done by the caller; for example, lines with sort 2, 0, 1 must be sorted into 0, 1, 2 by
     * the reader.
     */
    private int sort;

    public void setId(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public void setChargeName(String chargeName) {
      this.chargeName = chargeName;
    }

    public String getChargeName() {
      return chargeName;
    }

    public void setChargeNum(String chargeNum) {
      this.chargeNum = chargeNum;
    }

    public String getChargeNum() {
      return chargeNum;
    }

    public void setRentalUnit(String rentalUnit) {
      this.rentalUnit = rentalUnit;
    }

    public String getRentalUnit() {
      return rentalUnit;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    public String getAmount() {
      return amount;
    }

    public void setItemCode(String itemCode) {
      this.itemCode = itemCode;
    }

    public String getItemCode() {
      return itemCode;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }

    public String getUnit() {
      return unit;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public String getRemark() {
      return remark;
    }

    public void setSort(int sort) {
      this.sort = sort;
    }

    public int getSort() {
      return sort;
    }

  }

}
