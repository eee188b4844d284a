/*
 * Checks runtime and overlay permissions and requests the overlay permission through
 * PermissionCheckActivity. A pending request's callback is kept in a static map under a key;
 * notifyGranted or notifyDenied later calls it and removes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import com.sankuai.meituan.ostoolbox.permission.PermissionCallback;
import com.sankuai.meituan.ostoolbox.permission.PermissionCheckActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverlayPermissionHelper {
    /**
     * Maps each key, the callback's toString, to its callback. Entries stay until notifyGranted or
     * notifyDenied is called with that key.
     */
    private static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<>();

    public static void notifyDenied(String key) {
        PermissionCallback pendingCallback = pendingCallbacks.get(key);
        if (pendingCallback != null) {
            pendingCallback.onDenied();
        }
        // The key is removed even when no callback was stored, so each callback is notified at
        // most once.
        pendingCallbacks.remove(key);
    }

    public static void notifyGranted(String key) {
        PermissionCallback pendingCallback = pendingCallbacks.get(key);
        if (pendingCallback != null) {
            pendingCallback.onGranted();
        }
        pendingCallbacks.remove(key);
    }

    /**
     * Returns the denied permissions in their input order. Overlay permission goes through
     * canDrawOverlays and the others through PermissionChecker. With no input, or nothing denied,
     * it returns an empty array.
     */
    public static String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                if (!canDrawOverlays(context)) {
                    deniedPermissions.add(permission);
                }
            } else {
                if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }
        String[] permissionsArray = new String[deniedPermissions.size()];
        deniedPermissions.toArray(permissionsArray);
        return permissionsArray;
    }

    /**
     * When overlay drawing is already allowed, the callback runs at once and nothing is stored or
     * started.
     */
    public static void requestOverlayPermission(Context context, @NonNull PermissionCallback permissionCallback) {
        if(canDrawOverlays(context)) {
            permissionCallback.onGranted();
            return;
        }
        // The callback is stored before the activity starts, so a reply sent with this "key" extra
        // finds it.
        String key = permissionCallback.toString();
        pendingCallbacks.put(key, permissionCallback);
        try {
            Intent intent = new Intent(context, PermissionCheckActivity.class);
            intent.putExtra("key", key);
            intent.putExtra("permissions", new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // If the activity cannot be started, the stored callback is told it was denied and is
            // removed.
            notifyDenied(key);
        }
    }

    public static boolean canDrawOverlays(Context context) {
        try {
            return OverlayPermission.getInstance().hasPermission(context);
        } catch (Throwable throwable) {
            // An exception during the check counts as permission granted.
            return true;
        }
    }
}
