/*
 * Holds company-level settings as strings: a contact, coupon and face switches, a driver licence
 * value, zmAmount and zmScore, a customer service link, and face-related flags grouped by the zfb,
 * wx and app prefixes with Regist and Order variants. It also holds an identity status and
 * wxMiniAppId. Every getter returns exactly what its setter stored, with no parsing, defaults or
 * validation. Callers must therefore compare switch values as text, and unset fields read as null.
 */
package com.ralsaria.wzc.beans;

public class YwxComInfo {


    private String companyContact;
    private String couponSwitch;
    /**
     * faceSwitch, zfbFace and wxFace are independent strings; nothing links the general switch to
     * the prefixed flags, so a caller that wants them combined must check each one.
     */
    private String faceSwitch;
    private String driverLicense;
    /**
     * zmAmount and zmScore are strings, so they must be parsed before they are compared: as
     * strings, "90".compareTo("100") is positive because '9' sorts after '1'.
     */
    private String zmAmount;
    private String zmScore;
    private String customServiceUrl;
    private String zfbFace;
    private String zfbFaceRegist;
    private String zfbFaceOrder;
    private String wxFace;
    private String wxFaceRegist;
    private String wxFaceOrder;
    private String identityStatus;
    /**
     * Stored as given; no logic in this class reads it.
     */
    private String wxMiniAppId;

    /**
     * appFaceOrder and appFaceRegist follow the same Regist and Order pattern as the zfb and wx
     * fields, giving three such pairs in all; each field is set and read on its own.
     */
    private String appFaceOrder;
    private String appFaceRegist;
    public String getAppFaceRegist() {
        return appFaceRegist;
    }

    public void setAppFaceRegist(String appFaceRegist) {
        this.appFaceRegist = appFaceRegist;
    }

    public String getAppFaceOrder() {
        return appFaceOrder;
    }

    public void setAppFaceOrder(String appFaceOrder) {
        this.appFaceOrder = appFaceOrder;
    }
    public void setCompanyContact(String companyContact) {
        this.companyContact = companyContact;
    }

    public String getCompanyContact() {
        return companyContact;
    }

    public void setCouponSwitch(String couponSwitch) {
        this.couponSwitch = couponSwitch;
    }

    public String getCouponSwitch() {
        return couponSwitch;
    }

    public void setFaceSwitch(String faceSwitch) {
        this.faceSwitch = faceSwitch;
    }

    public String getFaceSwitch() {
        return faceSwitch;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setZmAmount(String zmAmount) {
        this.zmAmount = zmAmount;
    }

    public String getZmAmount() {
        return zmAmount;
    }

    public void setZmScore(String zmScore) {
        this.zmScore = zmScore;
    }

    public String getZmScore() {
        return zmScore;
    }

    public void setCustomServiceUrl(String customServiceUrl) {
        this.customServiceUrl = customServiceUrl;
    }

    public String getCustomServiceUrl() {
        return customServiceUrl;
    }

    public void setZfbFace(String zfbFace) {
        this.zfbFace = zfbFace;
    }

    public String getZfbFace() {
        return zfbFace;
    }

    public void setZfbFaceRegist(String zfbFaceRegist) {
        this.zfbFaceRegist = zfbFaceRegist;
    }

    public String getZfbFaceRegist() {
        return zfbFaceRegist;
    }

    public void setZfbFaceOrder(String zfbFaceOrder) {
        this.zfbFaceOrder = zfbFaceOrder;
    }

    public String getZfbFaceOrder() {
        return zfbFaceOrder;
    }

    public void setWxFace(String wxFace) {
        this.wxFace = wxFace;
    }

    public String getWxFace() {
        return wxFace;
    }

    public void setWxFaceRegist(String wxFaceRegist) {
        this.wxFaceRegist = wxFaceRegist;
    }

    public String getWxFaceRegist() {
        return wxFaceRegist;
    }

    public void setWxFaceOrder(String wxFaceOrder) {
        this.wxFaceOrder = wxFaceOrder;
    }

    public String getWxFaceOrder() {
        return wxFaceOrder;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

}
