/*
 * Checks an app operation for the calling uid through a reflected AppOpsManager call, and starts
 * activities. Any failure is reported as false instead of being thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import java.lang.reflect.Method;

public class PermissionUtils {
    @TargetApi(19)
    protected static boolean isOpAllowed(Context ctx, int operation) {
        AppOpsManager appOps = (AppOpsManager) ctx.getSystemService("appops");
        boolean allowed = false;
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            // checkOp returns 0 when the operation is allowed. A missing method, a null manager or
            // a wrong result type throws, and that yields false.
            if (((Integer) method.invoke(appOps, new Object[]{Integer.valueOf(operation), Integer.valueOf(Binder.getCallingUid()), ctx.getPackageName()})).intValue() == 0) {
                allowed = true;
            }
            return allowed;
        } catch (Exception e) {
            return false;
        }
    }

    protected static boolean startIfResolvable(Context context, Intent intent) {
        // Starts the intent only when at least one activity matches it.
        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
            return startActivitySafely(context, intent);
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        // Checks operation code 24 for this package and the calling uid.
        return isOpAllowed(context, 24);
    }

    protected static boolean startActivitySafely(Context context, Intent intent) {
        boolean z = true;
        try {
            context.startActivity(intent);
            return z;
        } catch (Exception e) {
            z = false;
            return z;
        }
    }
}
