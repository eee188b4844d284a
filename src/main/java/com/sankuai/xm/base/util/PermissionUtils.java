package com.sankuai.xm.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import android.support.v4.content.ContextCompat;

/**
 * Permission checks of the IM SDK.
 */
public class PermissionUtils {

    /**
     * Whether the app may record audio. The second argument's meaning is stated nowhere; this
     * build checks the granted permission only (this build's choice).
     */
    public static boolean hasRecordPermission(Context context, boolean flag) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
