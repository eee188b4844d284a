package com.meituan.passport.pojo;

/**
 * One way of logging in that the "other log-in" list offers: its type key ("weixin", "tencent",
 * "password_free", "verification_code/password") and the name shown.
 */
public class OAuthItem {

    public String type;

    public String name;

    public OAuthItem(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return "OAuthItem{type='" + type + "', name='" + name + "'}";
    }
}
