/*
 * Finds the package of the app that resolves the HOME intent by default and maps a launcher
 * package to a PushVendor. getDefaultLauncherPackage returns an empty string when nothing usable
 * resolves. getVendorByPackage looks the name up in a fixed four-entry table built on first use
 * and returns null for any other package, so the first method's result can go straight to the
 * second.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LauncherVendorUtils {

    /**
     * 获取默认Launcher/Home类型
     * @param $this$defaultLauncherPackage Context
     * @return 默认Launcher类型
     */
    @NotNull
    public static final String getDefaultLauncherPackage(@NotNull Context $this$defaultLauncherPackage) {
        Intrinsics.checkNotNullParameter($this$defaultLauncherPackage, "<this>");
        Intent homeIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        ResolveInfo resolveInfo = $this$defaultLauncherPackage.getPackageManager().resolveActivity(homeIntent,
                        0);
        ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
        // Covers both a null ResolveInfo and one that has no activity.
        if (activityInfo == null) {
            return "";
        }
        // A match in the "android" package is treated the same as no match.
        if (!resolveInfo.activityInfo.packageName.equals("android")) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intrinsics.checkNotNull(packageName);
            return packageName;
        }
        return "";
    }

    /**
     * Deferred, so buildLauncherVendors builds the table on the first lookup rather than at class
     * load.
     */
    private static final ValueProvider2 launcherVendorsLazy = LazyKt.lazy(LazyMode.NONE,
            () -> LauncherVendorUtils.buildLauncherVendors());

    /**
     * 构建厂商对应的Launcher/Home类型
     *
     * @return 厂商对应的Launcher类型
     */
    private static final HashMap buildLauncherVendors() {
        HashMap  map = new HashMap<String, PushVendor>();
        map.put("com.huawei.android.launcher", PushVendor.HUAWEI);
        map.put("com.miui.home", PushVendor.XIAOMI);
        map.put("com.sec.android.app.launcher", PushVendor.SAMSUNG);
        map.put("com.google.android.apps.nexuslauncher", PushVendor.GOOGLE);
        return map;
    }

    private static final HashMap<String, PushVendor> getLauncherVendors() {
        return (HashMap) launcherVendorsLazy.getValue();
    }

    /**
     * 根据packageName获取厂商信息
     * @param $this$vendor String
     * @return {@link PushVendor}
     */
    @Nullable
    public static final PushVendor getVendorByPackage(@NotNull String $this$vendor) {
        Intrinsics.checkNotNullParameter($this$vendor, "<this>");
        // Matches the exact package string; for example, "com.miui.home" gives PushVendor.XIAOMI.
        return (PushVendor) getLauncherVendors().get($this$vendor);
    }
}
