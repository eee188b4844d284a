/*
 * Exposes a static current activity that every instance shares.
 */
package com.meituan.android.aurora;

import android.app.Activity;

/**
 * 持有当前的Activity
 */
public class CurrentActivityHolder extends ActivitySwitchCallbacks {
    static Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

}
