package com.meituan.epassport.base.thirdparty;

/**
 * Log-in with a third-party account (WeChat): authorization, then the log-in with its code.
 */
public interface ThirdBindPresenter {

    /**
     * Starts the authorization with the third party.
     */
    void start();

    /**
     * Logs in with the authorization code of the third party of type {@code thirdType}.
     */
    void requestBind(String thirdType, String code);

    String getLogTag();

    void onPause();

    void onDestroy();
}
