package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.error.EpassportException;

/**
 * Hook for the change-login page. A host app subclasses it and returns true to take over the
 * outcome; the defaults return false, so the page shows its own toast and closes as usual.
 */
public class ModifyAccountCallback {

    public boolean onModifyAccountSuccess(FragmentActivity activity) {
        return false;
    }

    public boolean onModifyAccountFailure(FragmentActivity activity, EpassportException e) {
        return false;
    }
}
