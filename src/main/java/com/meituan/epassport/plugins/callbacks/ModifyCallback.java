package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

/**
 * Hook for the account-change pages (password, contact name). A host app subclasses it and
 * returns true to take over the outcome; the defaults return false, so the page shows its own
 * toast and closes as usual.
 */
public class ModifyCallback {

    public boolean onSuccess(FragmentActivity activity) {
        return false;
    }

    public boolean onFailure(FragmentActivity activity, Throwable e) {
        return false;
    }
}
