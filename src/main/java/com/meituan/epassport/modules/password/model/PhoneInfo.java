/*
 * Serializable holder for one masked mobile number; the Keep annotation stops code shrinkers from
 * removing or renaming it.
 */
package com.meituan.epassport.modules.password.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 手机信息
 */
@Keep
public class PhoneInfo implements Serializable {
    /**
     * 被掩码处理后的手机号
     */
    public String maskMobile;

    public PhoneInfo() {
    }

    public PhoneInfo(String maskMobile) {
        this.maskMobile = maskMobile;
    }
}
