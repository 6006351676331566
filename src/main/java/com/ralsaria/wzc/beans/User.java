/*
 * Holds a user's basic record: identity and contact, status, credit degree, available funds,
 * coupon and point counts, an illegal-item count, user type, a group of otherPic fields, a login
 * token and a new-registration flag. Every field has a getter and setter with no checks or
 * conversions, so whatever is set, null included, is returned as is. Money and status values are
 * strings while counts and types are ints. otherPicType is a short, the same type used for the
 * field of that name in UserInfo.
 */
package com.ralsaria.wzc.beans;

/**
 * 用户基本信息
 */
public class User {
    /**
     * String fields start as null and numeric fields as 0 when never set.
     */
    private String id;
    private String userName;
    private String phone;
    private String headPic;
    private String status;
    private String degree;      //信用等级
    /**
     * Kept as a string, so any arithmetic on the funds needs parsing first, and a null here stays
     * null.
     */
    private String avaliableFund;   //可用资金
    private int couponCount;    //优惠券数量
    private int point;  //积分
    /**
     * A plain int count with no lower bound; nothing stops a negative value from being stored.
     */
    private int illegalItems;
    private int userType;
    /**
     * A short, so callers need a cast even for a small literal, as in setOtherPicType((short) 2),
     * because Java does not narrow an int argument automatically.
     */
    private short otherPicType;

    private String zmCreditView;
    private String otherPicDesc;
    private String otherPicFist;
    private String otherPicFistContent;
    private String otherPicSecond;
    private String otherPicSecondContent;
    /**
     * Stored exactly as given; this bean neither checks the token nor clears it.
     */
    private String loginToken;
    /**
     * An int rather than a boolean, so the flag holds whatever number the caller stores; it reads
     * 0 when never set.
     */
    private int isNewRegist; //是否新用户
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegree() {
        return degree;
    }

    public void setAvaliableFund(String avaliableFund) {
        this.avaliableFund = avaliableFund;
    }

    public String getAvaliableFund() {
        return avaliableFund;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setIllegalItems(int illegalItems) {
        this.illegalItems = illegalItems;
    }

    public int getIllegalItems() {
        return illegalItems;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    public void setOtherPicType(short otherPicType) {
        this.otherPicType = otherPicType;
    }

    public short getOtherPicType() {
        return otherPicType;
    }

    public void setZmCreditView(String zmCreditView) {
        this.zmCreditView = zmCreditView;
    }

    public String getZmCreditView() {
        return zmCreditView;
    }

    public void setOtherPicDesc(String otherPicDesc) {
        this.otherPicDesc = otherPicDesc;
    }

    public String getOtherPicDesc() {
        return otherPicDesc;
    }

    public void setOtherPicFist(String otherPicFist) {
        this.otherPicFist = otherPicFist;
    }

    public String getOtherPicFist() {
        return otherPicFist;
    }

    public void setOtherPicFistContent(String otherPicFistContent) {
        this.otherPicFistContent = otherPicFistContent;
    }

    public String getOtherPicFistContent() {
        return otherPicFistContent;
    }

    public void setOtherPicSecond(String otherPicSecond) {
        this.otherPicSecond = otherPicSecond;
    }

    public String getOtherPicSecond() {
        return otherPicSecond;
    }

    public void setOtherPicSecondContent(String otherPicSecondContent) {
        this.otherPicSecondContent = otherPicSecondContent;
    }

    public String getOtherPicSecondContent() {
        return otherPicSecondContent;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setIsNewRegist(int isNewRegist) {
        this.isNewRegist = isNewRegist;
    }

    public int getIsNewRegist() {
        return isNewRegist;
    }
}
