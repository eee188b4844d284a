package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

/**
 * Hook for the register-sub-account page. A host app subclasses it and returns true to take over;
 * the defaults return false, so the page shows its own toast and closes as usual.
 */
public class SubAccountCallback {

    public boolean onRegisterSuccess(FragmentActivity activity, SubAccountModel subAccount) {
        return false;
    }

    public boolean onRegisterFailure(FragmentActivity activity, EpassportException e) {
        return false;
    }
}
