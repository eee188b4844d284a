/*
 * Default interception hooks for other sub-account operations. Every method returns false unless a
 * subclass overrides it to return true.
 */
package com.meituan.epassport.subaccount.plugins.callback;

import android.support.v4.app.FragmentActivity;

/**
 * 子账号其他操作的拦截类
 */
public class SubAccountCallback {

    public boolean interceptStart(FragmentActivity activity) {
        return false;
    }

    public boolean interceptError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean interceptErrorMessage(FragmentActivity activity, Throwable throwable) {
        return false;
    }
}
