/*
 * Default activity-error hook whose two overloads, with or without a Throwable, ignore their
 * arguments and return false.
 */
package com.meituan.epassport.manage.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

public class ActivityErrorCallback {
    public boolean onActivityError(FragmentActivity activity, Throwable e) {
        return false;
    };

    public boolean onActivityError(FragmentActivity activity) {
        return false;
    }
}
