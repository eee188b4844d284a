/*
 * Sets or clears the app icon badge count with a handler chosen from the device's default
 * launcher. setBadgeNumber gets a ContextAction from getHandler. getHandler turns the launcher
 * name from LauncherVendorUtils into a PushVendor, then either reuses that vendor's handler from
 * handlersByLauncher or creates one with createHandler and stores it. Any exception on this path,
 * including an unsupported launcher, is caught in setBadgeNumber and logged rather than passed to
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the app icon badge number through a handler chosen by the default launcher.
 */
public final class IconBadgeNumManager {

    /**
     * Holds one handler per vendor and is filled on first use. A vendor stays out of the map until
     * createHandler succeeds for it.
     */
    @NotNull
    private final HashMap<PushVendor, ContextAction> handlersByLauncher;

    public IconBadgeNumManager() {
        this.handlersByLauncher = new HashMap<>();
    }

    /**
     * Four vendors have handlers, and any other PushVendor value ends in ShareException. That
     * exception leaves getHandler before anything is stored, so such vendors are tried again on
     * every call.
     */
    private final ContextAction createHandler(PushVendor launcherType) throws Exception {

        switch (launcherType) {
            case HUAWEI:
                return new HuaweiBadgeHandler();
            case XIAOMI:
                return new XiaomiBadgeHandler();
            case SAMSUNG:
                return new SamsungBadgeHandler();
            case GOOGLE:
                return new GoogleBadgeHandler();
            default:
                throw new ShareException();
        }
    }

    /**
     * Throws when no launcher can be resolved or mapped to a vendor. Once a handler exists, later
     * calls for the same vendor return that same instance.
     */
    private final ContextAction getHandler(@NonNull Context context) throws Exception {

        String launcher = LauncherVendorUtils.getDefaultLauncher(context);

        if (hge.Y(launcher)) {
            throw new Exception("not support your launcher [ default launcher is null ]");
        }

        PushVendor launcherType = LauncherVendorUtils.toVendor(launcher);

        if (launcherType == null) {
            throw new Exception("not support launcher " + launcher);

        } else if (this.handlersByLauncher.containsKey(launcherType)) {

            Object cached = this.handlersByLauncher.get(launcherType);
            // In a HashMap, containsKey can be true for a null value, so the value is checked
            // before the cast. The only values ever put here are results of createHandler.
            Intrinsics.checkNotNull(cached);
            return (ContextAction) cached;
        } else {

            ContextAction dh = this.createHandler(launcherType);

            this.handlersByLauncher.put(launcherType, dh);

            return dh;
        }
    }

    public final void setBadgeNumber(@NotNull Context context, int num) {

        try {

            ContextAction handler = this.getHandler(context);

            // Zero and negative counts clear the badge. A count of 5 calls setBadge with 5, while
            // 0 or -3 call clearBadge.
            if (num > 0) {

                handler.setBadge(context, num);
            } else {

                handler.clearBadge(context);
            }

        } catch (Exception e) {

            // The exception text is logged under the class name tag, and the caller gets no sign
            // of failure.
            ELog.error("IconBadgeNumManager", "setIconBadgeNum exception " + e);
        }

    }
}
