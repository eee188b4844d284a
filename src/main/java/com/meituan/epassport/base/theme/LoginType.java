package com.meituan.epassport.base.theme;

/**
 * Selects which login tabs appear and in what order; the builder defaults to ACCOUNT_MOBILE.
 */
public enum LoginType {
    ACCOUNT, //只展示账户密码登录
    MOBILE, //只展示手机验证码登录
    ACCOUNT_MOBILE, //先密码后验证码
    MOBILE_ACCOUNT //先验证码后密码；
}
