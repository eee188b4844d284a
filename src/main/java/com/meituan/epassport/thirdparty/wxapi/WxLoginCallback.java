package com.meituan.epassport.thirdparty.wxapi;

/**
 * Told by WXLoginReceiver how a WeChat authorization ended: with an auth code, or cancelled.
 */
public interface WxLoginCallback {

    void onAuthCode(String code);

    void onCancel();
}
