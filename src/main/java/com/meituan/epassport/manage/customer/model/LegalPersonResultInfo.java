package com.meituan.epassport.manage.customer.model;

/**
 * The answer to a legal-person check: the code the next step sends along.
 */
public class LegalPersonResultInfo {

    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
