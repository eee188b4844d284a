/*
 * Defines the two recommended third-party login options, each with a type string, display name,
 * description and drawable resource; from maps a type string back to its constant.
 */
package com.meituan.passport.pojo;

import android.support.annotation.DrawableRes;

import unnamed.DrawableResIds;

public enum RecommendOauthItem {
    WEIXIN("weixin", "微信", "微信登录", DrawableResIds.passport_wechat_ic_normal),
    QQ("tencent", "QQ", "QQ 登录", DrawableResIds.passport_qq_ic_normal);

    public String type;
    public String name;
    public String desc;
    public int imageRes;

    RecommendOauthItem(String type, String name, String desc, @DrawableRes int imageRes) {
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.imageRes = imageRes;
    }

    @Override
    public String toString() {
        return "OAuthItem{" +
            "type='" + type + '\'' +
            ", name='" + name + '\'' +
            '}';
    }

    /**
     * Matches only "weixin" and "tencent" exactly and returns null for any other string; a null
     * argument throws NullPointerException, because a switch on a String dereferences it.
     */
    public static RecommendOauthItem from(String type) {
        switch (type) {
            case "weixin":
                return WEIXIN;
            case "tencent":
                return QQ;
            default:
                return null;
        }
    }
}
