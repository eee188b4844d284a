/*
 * Reports that logout succeeded, or the message to show when it failed.
 */
package com.meituan.epassport.base.network;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(String errorMsg);
}
