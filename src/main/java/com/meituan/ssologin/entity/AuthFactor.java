package com.meituan.ssologin.entity;

import java.io.Serializable;

/**
 * One way the SSO server offers to verify a login, named by its code ("smsCode", "pwd", "face",
 * "TrustedDevice", ...). Serializable so lists of factors travel in intents.
 */
public class AuthFactor implements Serializable {

    private String code;

    /** Returns the factor's code. */
    public String getCode() {
        return code;
    }

    /** Sets the factor's code. */
    public void setCode(String code) {
        this.code = code;
    }
}
