package com.meituan.epassport.base.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * What every log-in request carries besides its credentials: whether it is a second verification
 * and the request and response codes of that verification.
 */
@Keep
public class BaseInfoNew implements Serializable {

    private boolean secondVerify;

    private String requestCode;

    private String responseCode;

    public BaseInfoNew(boolean secondVerify, String requestCode, String responseCode) {
        this.secondVerify = secondVerify;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
    }

    public boolean isSecondVerify() {
        return secondVerify;
    }

    public void setSecondVerify(boolean secondVerify) {
        this.secondVerify = secondVerify;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
