package com.meituan.epassport.base.login.model;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * An account log-in: area code, log-in name and password, and whether the password is remembered.
 */
@Keep
public class AccountInfoNew extends BaseInfoNew {

    private int interCode;

    private String login;

    private String password;

    private boolean rememberPwd;

    public AccountInfoNew(int interCode, String login, String password, boolean rememberPwd) {
        super(false, "", "");
        this.interCode = interCode;
        this.login = login;
        this.password = password;
        this.rememberPwd = rememberPwd;
    }

    public int getInterCode() {
        return interCode;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public boolean getRememberPwd() {
        return rememberPwd;
    }

    /**
     * The form fields of the password log-in call, as MobileInfoNew.createPostMap makes them for
     * the phone log-in.
     */
    public Map<String, String> createPostMap() {
        Map<String, String> map = new HashMap<>();
        map.put("interCode", String.valueOf(getInterCode()));
        map.put("login", getLogin());
        map.put("password", getPassword());
        map.put("rememberPwd", String.valueOf(getRememberPwd()));
        map.put("secondVerify", String.valueOf(isSecondVerify()));
        map.put("requestCode", getRequestCode());
        map.put("responseCode", getResponseCode());
        return map;
    }
}
