/*
 * Describes one pricing template as mutable holders. The outer class keeps identifiers, deposit
 * and price settings, plus lists of deposit options and extra fees and a single insurance entry,
 * each in its own nested type. Every accessor only stores or returns a field with no calculation,
 * so price, capping and mileage values stay as Strings for callers to parse. Unset Strings, lists
 * and the insurance reference read as null.
 */
package com.ralsaria.wzc.beans;

import java.util.List;

/**
 * Nothing here applies the starting, mileage, duration or capped prices to a trip; those values
 * are only carried.
 */
public class PriceTemplate {

  private String comTempId;
  private String tempName;
  private String companyId;
  /**
   * carDeposit is a single String, while noCarDepositList holds zero or more NoCarDeposit entries.
   * The two are stored independently, and nothing checks one against the other.
   */
  private String carDeposit;
  private List<NoCarDeposit> noCarDepositList;
  private String bjmp;
  /**
   * Price and limit values are Strings as set, so arithmetic such as a starting price plus a
   * mileage charge needs parsing first, with null for unset values.
   */
  private String startingPrice;
  private String startTime;
  private String startingMileage;
  private String mileagePrice;
  private String durationPrice;
  private String cappedPrice;
  private String longestTime;
  private String isChoose;
  private String capFee;
  private String unitCharging;
  private List<OtherFee> otherFee;
  private Insurance insurance;

  public void setComTempId(String comTempId) {
    this.comTempId = comTempId;
  }

  public String getComTempId() {
    return comTempId;
  }

  public void setTempName(String tempName) {
    this.tempName = tempName;
  }

  public String getTempName() {
    return tempName;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public String getCompanyId() {
    return companyId;
  }

  public void setCarDeposit(String carDeposit) {
    this.carDeposit = carDeposit;
  }

  public String getCarDeposit() {
    return carDeposit;
  }

  public void setNoCarDepositList(List<NoCarDeposit> noCarDepositList) {
    this.noCarDepositList = noCarDepositList;
  }

  public List<NoCarDeposit> getNoCarDepositList() {
    return noCarDepositList;
  }

  public void setBjmp(String bjmp) {
    this.bjmp = bjmp;
  }

  public String getBjmp() {
    return bjmp;
  }

  public void setStartingPrice(String startingPrice) {
    this.startingPrice = startingPrice;
  }

  public String getStartingPrice() {
    return startingPrice;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartingMileage(String startingMileage) {
    this.startingMileage = startingMileage;
  }

  public String getStartingMileage() {
    return startingMileage;
  }

  public void setMileagePrice(String mileagePrice) {
    this.mileagePrice = mileagePrice;
  }

  public String getMileagePrice() {
    return mileagePrice;
  }

  public void setDurationPrice(String durationPrice) {
    this.durationPrice = durationPrice;
  }

  public String getDurationPrice() {
    return durationPrice;
  }

  public void setCappedPrice(String cappedPrice) {
    this.cappedPrice = cappedPrice;
  }

  public String getCappedPrice() {
    return cappedPrice;
  }

  public void setLongestTime(String longestTime) {
    this.longestTime = longestTime;
  }

  public String getLongestTime() {
    return longestTime;
  }

  public void setIsChoose(String isChoose) {
    this.isChoose = isChoose;
  }

  public String getIsChoose() {
    return isChoose;
  }

  public void setCapFee(String capFee) {
    this.capFee = capFee;
  }

  public String getCapFee() {
    return capFee;
  }

  public void setUnitCharging(String unitCharging) {
    this.unitCharging = unitCharging;
  }

  public String getUnitCharging() {
    return unitCharging;
  }

  public void setOtherFee(List<OtherFee> otherFee) {
    this.otherFee = otherFee;
  }

  public List<OtherFee> getOtherFee() {
    return otherFee;
  }

  public void setInsurance(Insurance insurance) {
    this.insurance = insurance;
  }

  public Insurance getInsurance() {
    return insurance;
  }

  /**
   * A non-static, package-private inner class. Each instance needs an enclosing PriceTemplate,
   * created as template.new NoCarDeposit(), and code outside this package cannot name the type
   * even though the public getter returns it. The same holds for OtherFee and Insurance.
   */
  class NoCarDeposit {

    /**
     * All three values are Strings, so isFee here is text, unlike the int isFee in the order
     * payload.
     */
    private String type;
    private String isFee;
    private String depositScore;

    public void setType(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }

    public void setIsFee(String isFee) {
      this.isFee = isFee;
    }

    public String getIsFee() {
      return isFee;
    }

    public void setDepositScore(String depositScore) {
      this.depositScore = depositScore;
    }

    public String getDepositScore() {
      return depositScore;
    }

  }

  class OtherFee {

    /**
     * Name, price and description are independent Strings; the price is not parsed or totalled
     * here.
     */
    private String name;
    private String price;
    private String description;

    public void setName(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getPrice() {
      return price;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public String getDescription() {
      return description;
    }

  }

  /**
   * Mixes types: identifiers, name, content and creation time are Strings, while amount, dayPrice
   * and openStatus are int and read 0 when unset.
   */
  class Insurance {

    private String insuranceId;
    private String ptsId;
    private String feeName;
    /**
     * Whole numbers only, so amount and dayPrice cannot hold a fractional price. An int sum of
     * large values can overflow past 2147483647.
     */
    private int amount;
    private int dayPrice;
    private String insuranceContent;
    private String createTime;
    private int openStatus;

    public void setInsuranceId(String insuranceId) {
      this.insuranceId = insuranceId;
    }

    public String getInsuranceId() {
      return insuranceId;
    }

    public void setPtsId(String ptsId) {
      this.ptsId = ptsId;
    }

    public String getPtsId() {
      return ptsId;
    }

    public void setFeeName(String feeName) {
      this.feeName = feeName;
    }

    public String getFeeName() {
      return feeName;
    }

    public void setAmount(int amount) {
      this.amount = amount;
    }

    public int getAmount() {
      return amount;
    }

    public void setDayPrice(int dayPrice) {
      this.dayPrice = dayPrice;
    }

    public int getDayPrice() {
      return dayPrice;
    }

    public void setInsuranceContent(String insuranceContent) {
      this.insuranceContent = insuranceContent;
    }

    public String getInsuranceContent() {
      return insuranceContent;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public String getCreateTime() {
      return createTime;
    }

    public void setOpenStatus(int openStatus) {
      this.openStatus = openStatus;
    }

    public int getOpenStatus() {
      return openStatus;
    }

  }

}
