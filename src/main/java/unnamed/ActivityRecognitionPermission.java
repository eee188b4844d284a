/*
 * Describes the activity-recognition permission: getPermissions names the single Android
 * permission, and both checks ask the guard's system helper, but only on Android Q or later.
 */
package unnamed;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class ActivityRecognitionPermission extends AbstractPermission {

    @Override
    public boolean isSpecialPermission() {
        // Manifest.permission.ACTIVITY_RECOGNITION is a runtime permission only from Android Q
        // (API 29), so older releases get a fixed answer without consulting the guard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return permissionGuard.getSys().a(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @Override
    public boolean isRequired() {
        // Below Q there is nothing to request, so this reports false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return permissionGuard.getSys().c(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public ActivityRecognitionPermission(@NonNull PermissionGuard guard,
                                         @NonNull String groupName,
                                         @NonNull String industryCode) {
        super(guard, groupName, industryCode);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
    }

}
