/*
 * Holds a contact's name and phone number as strings; the number has a setter but no getter.
 */
package com.mobile.bonrix.pmrecharge.model;

public class ContactBean {

    private String name;
    private String phoneNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
