package com.meituan.epassport.base.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of a log-out; the call's status says whether it worked.
 */
@Keep
public class LogoutResult implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }
}
