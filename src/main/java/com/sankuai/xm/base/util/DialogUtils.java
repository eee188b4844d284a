package com.sankuai.xm.base.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog helpers of the IM SDK.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Ties the dialog to the activity it is shown over.
     */
    public static void attachToActivity(Dialog dialog, Activity activity) {
        if (dialog != null && activity != null) {
            dialog.setOwnerActivity(activity);
        }
    }

    /**
     * Closes the dialog if it is showing and its activity is still alive; a dialog whose window is
     * already gone is left alone.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window was already removed from the window manager
        }
    }
}
