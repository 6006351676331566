/*
 * Holds a user's profile and verification record: name and contact, front and second copies of the
 * ID and driver card pictures, review statuses, face state, an emergency contact, an other-picture
 * group, the uploading company and department, and licence details. All fields pass through
 * getters and setters unchanged. hasUploadIdAndDriverPic is the one method with logic; it reports
 * whether all four ID and driver card picture fields hold non-empty text. Statuses are strings,
 * apart from the int faceState, so callers must compare them with equals rather than ==.
 */
package com.ralsaria.wzc.beans;

public class UserInfo {

    private String userId;
    private String name;
    private String phoneNum;
    private String gender;
    /**
     * idPic, idPic2, driverCardPic and driverCardPic2 are the four fields that
     * hasUploadIdAndDriverPic checks; leaving any of them null or empty makes it return false.
     */
    private String idPic;
    private String driverCardPic;
    private String idPic2;
    private String driverCardPic2;
    private String headPic;
    private String idStatus;
    private String driverStatus;
    /**
     * An int that reads 0 when never set, unlike the string statuses around it, which read null.
     */
    private int faceState;
    private String handIdPic;
    private String emergencyPerson;
    private String emergencyPhone;
    /**
     * A short like User.otherPicType; passing an int value to the setter needs an explicit cast.
     */
    private short otherPicType;
    private String otherPic;
    private String otherPicStatus;
    private String othersPicture;
    private String othersPictureStatus;
    private String userStatus;
    private String uploadPicCompany;
    private String uploadPicDept;
    private String credentials;
    private String driveType;
    private String effective;
    /**
     * Kept as a string rather than a boolean, so the yes/no it records depends on the text the
     * caller stores.
     */
    private String wechatPayPoints;     //是否需要/能否微信支付蚂蚁积分

    /**
     * Checks idPic, idPic2, driverCardPic and then driverCardPic2, returning false at the first
     * one that is null or empty. Only when all four have at least one character does it return
     * true. Nothing trims the values, so a string of spaces counts as uploaded. Example: with
     * idPic "a.jpg", idPic2 "b.jpg", driverCardPic "" and driverCardPic2 "d.jpg", it returns false
     * at the third check.
     */
    public boolean hasUploadIdAndDriverPic() {
        // The null test must come before length(), or a null picture would throw
        // NullPointerException; length() is never negative, so <=0 means the string is empty.
        if (idPic==null||idPic.length()<=0){
            return false;
        } else if (idPic2==null||idPic2.length()<=0){
            return false;
        } else if (driverCardPic==null||driverCardPic.length()<=0){
            return false;
        } else if (driverCardPic2==null||driverCardPic2.length()<=0){
            return false;
        }
        return true;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdPic() {
        return idPic;
    }

    public void setIdPic(String idPic) {
        this.idPic = idPic;
    }

    public String getDriverCardPic() {
        return driverCardPic;
    }

    public void setDriverCardPic(String driverCardPic) {
        this.driverCardPic = driverCardPic;
    }

    public String getIdPic2() {
        return idPic2;
    }

    public void setIdPic2(String idPic2) {
        this.idPic2 = idPic2;
    }

    public String getDriverCardPic2() {
        return driverCardPic2;
    }

    public void setDriverCardPic2(String driverCardPic2) {
        this.driverCardPic2 = driverCardPic2;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(String idStatus) {
        this.idStatus = idStatus;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }

    public String getHandIdPic() {
        return handIdPic;
    }

    public void setHandIdPic(String handIdPic) {
        this.handIdPic = handIdPic;
    }

    public String getEmergencyPerson() {
        return emergencyPerson;
    }

    public void setEmergencyPerson(String emergencyPerson) {
        this.emergencyPerson = emergencyPerson;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public short getOtherPicType() {
        return otherPicType;
    }

    public void setOtherPicType(short otherPicType) {
        this.otherPicType = otherPicType;
    }

    public String getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = otherPic;
    }

    public String getOtherPicStatus() {
        return otherPicStatus;
    }

    public void setOtherPicStatus(String otherPicStatus) {
        this.otherPicStatus = otherPicStatus;
    }

    public String getOthersPicture() {
        return othersPicture;
    }

    public void setOthersPicture(String othersPicture) {
        this.othersPicture = othersPicture;
    }

    public String getOthersPictureStatus() {
        return othersPictureStatus;
    }

    public void setOthersPictureStatus(String othersPictureStatus) {
        this.othersPictureStatus = othersPictureStatus;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUploadPicCompany() {
        return uploadPicCompany;
    }

    public void setUploadPicCompany(String uploadPicCompany) {
        this.uploadPicCompany = uploadPicCompany;
    }

    public String getUploadPicDept() {
        return uploadPicDept;
    }

    public void setUploadPicDept(String uploadPicDept) {
        this.uploadPicDept = uploadPicDept;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getWechatPayPoints() {
        return wechatPayPoints;
    }

    public void setWechatPayPoints(String wechatPayPoints) {
        this.wechatPayPoints = wechatPayPoints;
    }
}
