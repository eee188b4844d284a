package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.privacy.interfaces.PermissionGuard;

/**
 * One guarded feature (such as "Camera" or "Storage.read") and the Android permissions it needs.
 */
public class PermissionChecker2 {

    private final String id;
    private final String[] permissions;

    public PermissionChecker2(String id, String... permissions) {
        this.id = id;
        this.permissions = permissions;
    }

    /** Returns the feature's name. */
    public String getId() {
        return id;
    }

    /** Returns the Android permissions the feature needs. */
    public String[] getPermissions() {
        return permissions;
    }

    /** Returns whether every permission of the feature is granted now. */
    public boolean isGranted(Context context) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Returns whether the system's answer granted every permission asked. */
    public boolean isGranted(Context context, String[] asked, int[] grantResults, PermissionGuard guard) {
        if (asked == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
