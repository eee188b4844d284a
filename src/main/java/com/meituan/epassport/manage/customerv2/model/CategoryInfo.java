package com.meituan.epassport.manage.customerv2.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The ways offered to prove ownership when finding an account: the keys for a company and for a
 * person (such as "COMPANY_LEGAL_PERSON_FACE"), the legal person's name, and whether that person's
 * details are to be hidden.
 */
@Keep
public class CategoryInfo implements Serializable {

    private String[] company;

    private String[] person;

    private String legalPersonName;

    private boolean hideLegalPersonInfo;

    public String[] getCompany() {
        return company;
    }

    public String[] getPerson() {
        return person;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public boolean isHideLegalPersonInfo() {
        return hideLegalPersonInfo;
    }
}
