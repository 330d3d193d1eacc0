/*
 * Holds one commission entry as three strings: service name, commission and surcharge.
 * MyCommisionAdapter prints them as stored, so any number format must already be in the strings.
 */
package com.mobile.bonrix.pmrecharge.model;

public class CommissionModel {

    private String serviceName;
    private String commission;
    private String surCharge;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSurCharge() {
        return surCharge;
    }

    public void setSurCharge(String surCharge) {
        this.surCharge = surCharge;
    }
}
