package com.meituan.epassport.manage.forgot.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The current business account as the account service sends it: its masked log-in name and its
 * log-in phone (plain, masked, and the phone's international code).
 */
@Keep
public class BizInfoResult implements Serializable {

    private String maskLogin;

    private String loginPhone;

    private String maskMobile;

    private String loginPhoneInterCode;

    public String getMaskLogin() {
        return maskLogin;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getMaskMobile() {
        return maskMobile;
    }

    public String getLoginPhoneInterCode() {
        return loginPhoneInterCode;
    }
}
