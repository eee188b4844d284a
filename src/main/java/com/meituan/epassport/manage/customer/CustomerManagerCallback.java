package com.meituan.epassport.manage.customer;

/**
 * 处理 activity 和 fragment 之间的通信
 */

public interface CustomerManagerCallback {
    void navigateTo(String tag);
    /**
     * The default does nothing. Implementers override it to route back through their own handling.
     */
    default void onBack() {}
    void onError(Throwable error);
    void finishFlow();
}
