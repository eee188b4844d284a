/*
 * Carries the second-verification request that DataBaseModel holds beside the ticket and masked
 * mobile: a verify type and a request code as plain strings, plus a flag saying whether a second
 * verification is needed, which reads false unless set.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NeedVerify implements Serializable {
    // 验证类型
    private String verifyType;
    // 验证请求码
    private String verifyRequestCode;
    // 是否需要二次验证
    private boolean secondVerify;

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getVerifyRequestCode() {
        return verifyRequestCode;
    }

    public void setVerifyRequestCode(String verifyRequestCode) {
        this.verifyRequestCode = verifyRequestCode;
    }

    public boolean isSecondVerify() {
        return secondVerify;
    }

    public void setSecondVerify(boolean secondVerify) {
        this.secondVerify = secondVerify;
    }
}
