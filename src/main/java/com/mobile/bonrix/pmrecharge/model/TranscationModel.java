/*
 * Holds one transaction record entirely as strings, with a setter for each field. Six fields have
 * getters: service name, mobile number, amount, status, created date and reason. These six are the
 * values TransactionAdapter shows in a row; the other fields hold data set on the record without
 * being shown there.
 */
package com.mobile.bonrix.pmrecharge.model;

public class TranscationModel {

    private String i;
    private String rechargeId;
    private String serviceName;
    private String mobileNo;
    /**
     * Kept as text, so no rounding or number format is applied; the row adds only a "Rs. " prefix.
     */
    private String amount;
    /**
     * status and sStatus are separate fields: setStatus writes this one and setsStatus writes
     * sStatus, and only this one is read back, through getStatus.
     */
    private String status;
    private String IPAddress;
    private String operatorId;
    private String surcharge;
    private String personalSurcharge;
    private String incentive;
    /**
     * Shown in the row as given, with no date parsing, so its format is whatever the caller set.
     */
    private String createdDate;
    private String circle;
    private String source;
    /**
     * Null or empty makes the row show the status alone; any other text is shown in brackets after
     * the status.
     */
    private String reason;
    private String rechargeType;
    private String gateWayName;
    private String openingBal;
    private String closingBal;
    private String commission;
    private String sStatus;

    public void setI(String i) {
        this.i = i;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setPersonalSurcharge(String personalSurcharge) {
        this.personalSurcharge = personalSurcharge;
    }

    public void setIncentive(String incentive) {
        this.incentive = incentive;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setGateWayName(String gateWayName) {
        this.gateWayName = gateWayName;
    }

    public void setOpeningBal(String openingBal) {
        this.openingBal = openingBal;
    }

    public void setClosingBal(String closingBal) {
        this.closingBal = closingBal;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }
}
