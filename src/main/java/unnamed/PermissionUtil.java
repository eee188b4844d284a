package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * App-op checks behind runtime permissions, used by the image picker's permission screen.
 */
public class PermissionUtil {

    /**
     * Returns the app op that guards the permission, or null when it has none.
     */
    public static String getPermissionGroup(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Returns this app's AppOpsManager mode for the op (MODE_ALLOWED when allowed).
     */
    public static int checkOp(Context context, String op, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps == null ? AppOpsManager.MODE_ALLOWED
                : appOps.checkOpNoThrow(op, Process.myUid(), packageName);
    }
}
