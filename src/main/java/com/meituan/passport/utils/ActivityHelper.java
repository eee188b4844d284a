package com.meituan.passport.utils;

import android.app.Activity;

/**
 * What a passport page does around the dialogs it shows.
 */
public class ActivityHelper {

    /**
     * Once a dialog shows over the page, the page's soft keyboard is put away so it does not
     * cover the dialog.
     */
    public static void onDialogShown(Activity activity) {
        if (activity != null) {
            Utils.hideKeyboard(activity);
        }
    }
}
