package com.sankuai.meituan.ostoolbox.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.PermissionChecker;

import unnamed.OverlayPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {

    private static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    public static void request(Context context, PermissionCallback callback) {
        if (hasOverlayPermission(context)) {
            callback.onGranted();
            return;
        }

        String key = callback.toString();
        pendingCallbacks.put(key, callback);

        try {
            Intent intent = new Intent(context, PermissionCheckActivity.class);
            intent.putExtra("key", key);
            intent.putExtra("permissions", new String[] {Manifest.permission.SYSTEM_ALERT_WINDOW});
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dispatchDenied(key);
        }
    }

    public static void dispatchGranted(String key) {
        PermissionCallback callback = pendingCallbacks.get(key);
        if (callback != null) {
            callback.onGranted();
        }
        pendingCallbacks.remove(key);
    }

    public static void dispatchDenied(String key) {
        PermissionCallback callback = pendingCallbacks.get(key);
        if (callback != null) {
            callback.onDenied();
        }
        pendingCallbacks.remove(key);
    }

    public static boolean hasOverlayPermission(Context context) {
        try {
            return OverlayPermission.getInstance().hasPermission(context);
        } catch (Throwable throwable) {}
        return true;
    }

    public static String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                if (!hasOverlayPermission(context)) {
                    deniedPermissions.add(permission);
                }
            } else if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        String[] result = new String[deniedPermissions.size()];
        deniedPermissions.toArray(result);
        return result;
    }
}
