package com.meituan.epassport.manage.customer.model;

/**
 * The legal person the service holds for the customer.
 */
public class LegalPersonInfo {

    private String name;

    public String getName() {
        return name;
    }
}
