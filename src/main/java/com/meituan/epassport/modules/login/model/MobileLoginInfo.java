package com.meituan.epassport.modules.login.model;

/**
 * What a phone log-in sends: the phone number with its country code, the code received and the
 * account's part type.
 */
public class MobileLoginInfo {
    private int interCode;
    private String mobile;
    private String smsCode;
    private int partType;

    public int getInterCode() {
        return interCode;
    }

    public void setInterCode(int interCode) {
        this.interCode = interCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }
}
