/*
 * Two-outcome callback, either onSuccess or onFailure, neither carrying any data.
 */
package com.meituan.epassport.base;

public interface SessionCallback {
    void onSuccess();

    void onFailure();
}
