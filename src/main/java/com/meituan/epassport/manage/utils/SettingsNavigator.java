package com.meituan.epassport.manage.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant the permissions it was
 * refused.
 */
public class SettingsNavigator {
    private final Activity activity;

    public SettingsNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the app-details settings page, reporting back under {@code requestCode}.
     */
    public void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
