package com.meituan.epassport.manage.customer.model;

import java.io.Serializable;

/**
 * The enterprise details a customer submits: its name, its legal person and its licence number.
 */
public class CustomerTo implements Serializable {

    private final String customerName;
    private final String legalPerson;
    private final String licenseNum;

    public CustomerTo(String customerName, String legalPerson, String licenseNum) {
        this.customerName = customerName;
        this.legalPerson = legalPerson;
        this.licenseNum = licenseNum;
    }
}
