/*
 * Reports whether the app may post notifications. On Android N and newer it asks
 * NotificationManager directly. On older versions it reads the app's OP_POST_NOTIFICATION mode
 * from AppOpsManager, reaching checkOpNoThrow and that field by name through reflection. Each
 * instance comes from from() and holds the context and its NotificationManager.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class NotificationPermissionChecker {
    private static final Object sEnabledNotificationListenersLock = new Object();

    @GuardedBy("sEnabledNotificationListenersLock")
    private static Set<String> sEnabledNotificationListeners = new HashSet();

    private static final Object sNotificationLock = new Object();
    private final Context context;
    private final NotificationManager notificationManager;

    private NotificationPermissionChecker(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @NonNull
    public static NotificationPermissionChecker from(@NonNull Context context) {
        // Each call builds a new checker; nothing is cached between calls.
        return new NotificationPermissionChecker(context);
    }

    public boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return notificationManager.areNotificationsEnabled();
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Any reflection failure, such as a missing method or field on the running platform,
            // lands in the catch below.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored; the int read here is
            // the op code handed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            int result = (int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);
            // Only MODE_ALLOWED counts as enabled; any other mode returned for the op gives false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
            // If the mode cannot be queried, notifications are treated as enabled rather than
            // reported as blocked.
            return true;
        }
    }

}
