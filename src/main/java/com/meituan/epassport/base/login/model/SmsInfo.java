/*
 * Carries the area code and mobile number for an SMS-code request. createInfo fills a new instance
 * through the setters, and createPostMap turns it into a two-key string map.
 */
package com.meituan.epassport.base.login.model;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class SmsInfo {
    /**
     * 手机国际代号
     * The mobile international region code.
     */
    private int interCode;

    /**
     * 手机号码
     * The mobile number.
     */
    private String mobile;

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

    public static SmsInfo createInfo(int interCode, String mobile) {
        SmsInfo smsInfo = new SmsInfo();
        smsInfo.setInterCode(interCode);
        smsInfo.setMobile(mobile);
        return smsInfo;
    }

    /**
     * 生成用于发送给服务器的post参数map。
     *
     * @return the key-val map.
     */
    public Map<String, String> createPostMap() {
        Map<String, String> map = new HashMap<>();
        // The int is written in decimal, so 86 becomes "86", and an unset code is sent as "0".
        map.put("interCode", String.valueOf(getInterCode()));
        // A null mobile is stored as a null value.
        map.put("mobile", getMobile());
        return map;
    }
}
