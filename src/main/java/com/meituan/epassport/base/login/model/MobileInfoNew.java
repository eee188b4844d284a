/*
 * Holds the data for a mobile SMS-code login and turns it into the string map posted to the
 * server. The two value constructors pass second-verify off and empty request and response codes
 * to BaseInfoNew. The map constructor reads those three from the map instead, falling back to
 * DEFAULT_INTER_CODE when no interCode is given. createPostMap writes the same eight keys that the
 * map constructor reads.
 */
package com.meituan.epassport.base.login.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

@Keep
public class MobileInfoNew extends BaseInfoNew {

    /**
     * Area code the map constructor parses when its map has no "interCode" entry.
     */
    public static final String DEFAULT_INTER_CODE = "86";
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

    /**
     * 短信验证码
     * The smsCode receive from the mobile.
     */
    private String smsCode;

    /**
     * 用户的手机验证码登录方式
     * The mobile's verification code login mode
     */
    private String verifyType;

    /**
     * 是否记住密码
     * The flag whether password should be remembered.
     */
    private boolean rememberPassword;

    public MobileInfoNew(int interCode, String mobile, String smsCode, String verifyType, boolean rememberPassword) {
        // Second verification off, with empty request and response codes.
        super(false, "", "");
        this.interCode = interCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.verifyType = verifyType;
        this.rememberPassword = rememberPassword;
    }

    public MobileInfoNew(int interCode, String mobile, String smsCode) {
        super(false, "", "");
        this.interCode = interCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
        // This shorter form always uses the "SMS" verify type and does not remember the password.
        this.verifyType = "SMS";
        this.rememberPassword = false;
    }

    public MobileInfoNew(@NonNull Map<String, String> params) {
        // Boolean.valueOf(String) gives true only for "true" in any letter case, so a missing or
        // other value yields false.
        super(Boolean.valueOf(params.get("secondVerify")), params.get("requestCode"), params.get("responseCode"));
        String interCode = params.get("interCode");
        // A missing key falls back to "86", giving 86; a present value that is not a plain decimal
        // int, such as "+86", makes Integer.valueOf throw NumberFormatException.
        this.interCode = Integer.valueOf(interCode == null ? DEFAULT_INTER_CODE : interCode);
        this.mobile = params.get("mobile");
        this.smsCode = params.get("smsCode");
        this.verifyType = params.get("verifyType");
        this.rememberPassword = Boolean.valueOf(params.get("rememberPassword"));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getInterCode() {
        return interCode;
    }

    public void setInterCode(int interCode) {
        this.interCode = interCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    /**
     * 生成用于发送给服务器的post参数map。
     *
     * @return the key-val map.
     */
    public Map<String, String> createPostMap() {
        // Null fields are stored as null values, which HashMap accepts, rather than being left
        // out.
        Map<String, String> map = new HashMap<>();
        map.put("interCode", String.valueOf(getInterCode()));
        map.put("mobile", getMobile());
        map.put("smsCode", getSmsCode());
        map.put("verifyType", getVerifyType());
        map.put("rememberPassword", String.valueOf(isRememberPassword()));
        // The three base-class values go under the same keys the map constructor reads them from.
        map.put("secondVerify", String.valueOf(isSecondVerify()));
        map.put("requestCode", getRequestCode());
        map.put("responseCode", getResponseCode());
        return map;
    }
}
