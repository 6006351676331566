/*
 * Holds one package offer as plain mutable strings, with numeric and code values stored as text
 * too. Each getter returns what its setter last stored, or null if it was never set, and nothing
 * is validated or converted.
 */
package com.ralsaria.wzc.beans;

public class ComboInfo {
    //套餐ID
    private String comboId;
    //套餐名称
    private String comboName;
    //套餐价格
    private String price;
    //套餐类型 1：公里    2:时间套餐
    private String comboType;
    //封顶公里
    private String cappedMileage;
    //是否优惠分摊
    private String isDiscountShare;

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboName() {
        return comboName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Price is text, so parse it before any arithmetic, because + on two strings concatenates
     * them.
     */
    public String getPrice() {
        return price;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    /**
     * The type code comes back as text, so test it as "2".equals(getComboType()) rather than with
     * ==. A null code then matches no type instead of throwing.
     */
    public String getComboType() {
        return comboType;
    }

    public void setCappedMileage(String cappedMileage) {
        this.cappedMileage = cappedMileage;
    }

    public String getCappedMileage() {
        return cappedMileage;
    }

    public void setIsDiscountShare(String isDiscountShare) {
        this.isDiscountShare = isDiscountShare;
    }

    public String getIsDiscountShare() {
        return isDiscountShare;
    }
}
