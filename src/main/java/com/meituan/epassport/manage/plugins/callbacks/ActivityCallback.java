/*
 * Default activity hook that ignores the activity and returns false.
 */
package com.meituan.epassport.manage.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

public class ActivityCallback {
    public boolean onActivity(FragmentActivity activity) {
        return false;
    }
}
