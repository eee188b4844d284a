/*
 * Default hooks for sub-account registration results. Both return false, so
 * RegisterSubAccountFragment falls back to its own toast-and-finish or its error toast.
 */
package com.meituan.epassport.subaccount.plugins.callback;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

/**
 * 子账号注册成功的拦截类
 */
public class RegisterCallback {

    public boolean interceptSuccess(FragmentActivity activity, SubAccountModel model) {
        return false;
    }

    public boolean interceptError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

}
