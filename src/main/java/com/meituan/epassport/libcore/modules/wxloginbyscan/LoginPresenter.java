package com.meituan.epassport.libcore.modules.wxloginbyscan;

/**
 * Drives the WeChat scan log-in and follows the page's lifecycle.
 */
public interface LoginPresenter {

    /**
     * The log-in was authorised or failed; stops listening to WeChat.
     */
    void onAuthFinish();

    void onPause();

    void onDestroy();
}
