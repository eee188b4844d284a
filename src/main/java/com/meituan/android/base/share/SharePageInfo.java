package com.meituan.android.base.share;

import android.app.Activity;

import unnamed.ActivityTracker3;

/**
 * The page a share is reported from.
 */
public class SharePageInfo {

    /**
     * The class name of the activity in front when the result is reported, or "" when none is
     * tracked (this build's choice of page name: the tree states none).
     */
    public static String getPageName() {
        Activity activity = ActivityTracker3.getCurrentActivity();
        return activity != null ? activity.getClass().getName() : "";
    }
}
