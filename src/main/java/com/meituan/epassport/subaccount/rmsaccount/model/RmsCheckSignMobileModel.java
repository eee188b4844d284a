package com.meituan.epassport.subaccount.rmsaccount.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the manager-phone check and of the manager sign-up: the token that the next step
 * sends on, or null when the answer holds none.
 */
@Keep
public class RmsCheckSignMobileModel implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
