package com.sankuai.hardware.filepicker;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Status bar helpers of the file picker.
 */
final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Paints the status bar of the activity in the given colour (Android 5 and later).
     */
    static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
