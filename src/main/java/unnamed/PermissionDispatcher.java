/*
 * Fans permission-request results out to every registered callback. Callbacks are kept in
 * insertion order without duplicates, and register and unregister both log the new count. dispatch
 * calls each callback in turn and logs whether any of them reported the result as consumed. That
 * flag is only logged and does not stop later callbacks from running.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PermissionDispatcher {

    public interface RequestPermissionsCallback {
        boolean onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults);
    }

    /**
     * A LinkedHashSet keeps registration order, which is the order dispatch notifies in. It also
     * ignores a second registration of the same callback.
     */
    private static final Set<RequestPermissionsCallback> callbacks = new LinkedHashSet<>();

    @NotNull
    public static final PermissionDispatcher INSTANCE = new PermissionDispatcher();

    private PermissionDispatcher() {
    }

    @JvmStatic
    public static final void register(@NotNull RequestPermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Registering an instance that is already present changes nothing except the logged line.
        callbacks.add(callback);
        ELog.warn("SmartBookingPhonePopup", "permission dispatcher register callback=" + callback.getClass().getName() + ", count=" + callbacks.size());
    }

    @JvmStatic
    public static final void unregister(@NotNull RequestPermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // remove reports whether the callback was present; an unknown callback only produces the
        // info log.
        if (callbacks.remove(callback)) {
            ELog.warn("SmartBookingPhonePopup", "permission dispatcher unregister callback=" + callback.getClass().getName() + ", count=" + callbacks.size());
        } else {
            ELog.info("SmartBookingPhonePopup", "permission dispatcher unregister ignored, callback mismatch");
        }
    }

    @JvmStatic
    public static final void dispatch(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The count is read before the loop, so it reflects the set as it was when dispatch began.
        int callbackCount = callbacks.size();
        ELog.warn("SmartBookingPhonePopup", "permission dispatcher dispatch requestCode=" + requestCode + ", callbackCount=" + callbackCount + ", permissions=" + Arrays.toString(permissions) + ", grantResults=" + Arrays.toString(grantResults));
        boolean consumed = false;
        // Iterates over a snapshot so callbacks may unregister themselves; every callback is notified
        for (RequestPermissionsCallback callback : CollectionsKt.toList(callbacks)) {
            // Once any callback returns true, consumed stays true. For example, results false,
            // true, false leave it true.
            if (callback.onRequestPermissionsResult(requestCode, permissions, grantResults) || consumed) {
                consumed = true;
            }
        }
        ELog.warn("SmartBookingPhonePopup", "permission dispatcher dispatch consumed=" + consumed);
    }
}
