package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class DataBaseModel implements Serializable {

    // 二次验证
    private NeedVerify needVerify;

    // 二次验证票据，随需要验证的答复一起下发
    private String ticket;
    // 需要验证的手机号（掩码），随需要验证的答复一起下发
    private String mobile;
    // 电子营业执照授权二维码，随 2029 答复一起下发
    private ElicenseQrCode elicenseQrCode;

    /**
     * The getter and setter are spelled Verity, while the field is needVerify. The field stays
     * null until it is set.
     */
    public NeedVerify getNeedVerity() {
        return needVerify;
    }

    public void setNeedVerity(NeedVerify needVerity) {
        this.needVerify = needVerity;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * The (masked) phone the answer asks to verify; null when the answer carries none.
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * The electronic-licence authorisation code that an answer with code 2029 carries; else null.
     */
    public ElicenseQrCode getElicenseQrCode() {
        return elicenseQrCode;
    }
}
