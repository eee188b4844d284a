package com.meituan.epassport.manage.customer.model;

/**
 * What the service read from a business licence photo.
 */
public class RecognizeLicenseInfo {

    private String name;
    private String legalPerson;
    private String number;

    public String getName() {
        return name;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getNumber() {
        return number;
    }
}
