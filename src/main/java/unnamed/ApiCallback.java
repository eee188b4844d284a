package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's permission guard for MSI components: checks and asks for privacy permissions
 * ("Camera", "Microphone", …) under a scene token through the privacy guard. Results are given as
 * the system gives them: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED per permission.
 */
public class ApiCallback {

    /** Hears the outcome of a permission request. */
    public interface PermissionCallback {
        void onResult(String sceneToken, String[] permissions, int[] grantResults, String message);
    }

    /** True when the permission is granted under the scene token. */
    public static boolean hasPermission(Context context, String permission, String sceneToken) {
        return Privacy.createPermissionGuard().checkPermission(context, permission, sceneToken) > 0;
    }

    /** The permissions not granted under the scene token; empty when all are. */
    public static String[] getUngrantedPermissions(String[] permissions, String sceneToken) {
        List<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(AppContextHolder2.getContext(), permission, sceneToken)) {
                ungranted.add(permission);
            }
        }
        return ungranted.toArray(new String[0]);
    }

    /** True when every result is PERMISSION_GRANTED (and there is at least one). */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions one after the other; the callback hears all results at the end. */
    public void requestPermissions(Activity activity, String[] permissions, String sceneToken, PermissionCallback callback) {
        request(Privacy.createPermissionGuard(), activity, permissions, new int[permissions.length], 0, sceneToken, callback);
    }

    private void request(IPermissionGuard guard, Activity activity, String[] permissions, int[] results, int index,
                         String sceneToken, PermissionCallback callback) {
        if (index >= permissions.length) {
            callback.onResult(sceneToken, permissions, results, null);
            return;
        }
        guard.requestPermission(activity, permissions[index], sceneToken, (permission, code) -> {
            results[index] = code > 0 ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            request(guard, activity, permissions, results, index + 1, sceneToken, callback);
        });
    }
}
