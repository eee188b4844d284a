package com.meituan.epassport.libcore.modules.wxloginbyscan;

import android.support.v4.app.FragmentActivity;

import com.tencent.mm.opensdk.diffdev.OAuthListener;

/**
 * The WeChat scan log-in page: it shows the QR code WeChat hands out and hears when it is scanned
 * and when the log-in is authorised (OAuthListener).
 */
public interface ScanLoginView extends OAuthListener {

    void showLoading();

    void hideLoading();

    /**
     * No QR code could be had from WeChat.
     */
    void getWXCodeFail();

    FragmentActivity getFragmentActivity();
}
