package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.error.EpassportException;

/**
 * Hook for the modify-sub-account page. A host app subclasses it and returns true to take over;
 * the defaults return false, so the page shows its own toast and closes as usual.
 */
public class ModifySubAccountCallback {

    public boolean handleModifySuccess(FragmentActivity activity) {
        return false;
    }

    public boolean handleModifyError(FragmentActivity activity, EpassportException e) {
        return false;
    }

    public boolean handleSubmitError(FragmentActivity activity, EpassportException e) {
        return false;
    }
}
