/*
 * Holds a user's account money figures as strings: available, frozen, sub-company and
 * frozen-deposit amounts, plus usage instructions and a zmStatus value. Getters and setters pass
 * values through unchanged, so callers must parse the amounts before doing arithmetic, and unset
 * fields read back as null.
 */
package com.ralsaria.wzc.beans;

public class UserAccountInfo {

    /**
     * Because the amounts are strings, "10.00" and "10" are not equal under equals even though
     * they are the same sum.
     */
    private String availableFunds;  //可用资金
    private String freezingFunds;   //冻结资金
    private String subsidiaryFunds; //分公司资金信息
    private String instructions;    //资金使用说明
    private String freezingDeposit; //冻结押金
    private String zmStatus;


    public String getAvailableFunds() {
        return availableFunds;
    }

    public void setAvailableFunds(String availableFunds) {
        this.availableFunds = availableFunds;
    }

    public String getFreezingFunds() {
        return freezingFunds;
    }

    public void setFreezingFunds(String freezingFunds) {
        this.freezingFunds = freezingFunds;
    }

    public String getSubsidiaryFunds() {
        return subsidiaryFunds;
    }

    public void setSubsidiaryFunds(String subsidiaryFunds) {
        this.subsidiaryFunds = subsidiaryFunds;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getFreezingDeposit() {
        return freezingDeposit;
    }

    public void setFreezingDeposit(String freezingDeposit) {
        this.freezingDeposit = freezingDeposit;
    }

    public String getZmStatus() {
        return zmStatus;
    }

    public void setZmStatus(String zmStatus) {
        this.zmStatus = zmStatus;
    }
}
