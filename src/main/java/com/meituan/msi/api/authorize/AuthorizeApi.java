package com.meituan.msi.api.authorize;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks of the app's authorizations that the system settings hold.
 */
public class AuthorizeApi {

    /**
     * Returns whether the app may draw over other apps; before Android 6 every app may.
     */
    public static boolean isAlertWindowAuthorized(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
