/*
 * Contract for a loading indicator that can be shown, hidden, or toggled by a flag.
 */
package com.meituan.epassport.base;

public interface LoadingCallback {
    void show();

    void setLoading(boolean loading);

    void hide();
}
