/*
 * Static helpers that report app and bundle details. Bundle name, JS version and bundle
 * environment are fields read through c.s().r(), and the Android context comes from the current
 * React context reached through that same chain. Most getters turn a missing context or a failed
 * lookup into a fallback value ("", "undefine", "unknown" or -1) instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.engine.c;

/**
 * 获取mrn的基础信息
 */
public class AppInfoUtils {
    /**
     * 获取Bundle版本
     *
     * @return 获取Bundle版本
     */
    public static String getBundleVersionFromName() {
        // Returns the second "_"-separated part of the bundle name, e.g. "abc_1.2.0_x" gives
        // "1.2.0". A name like "abc_" splits into one element, so split[1] throws and the catch
        // returns "".
        try {
            String bundleName = getBundleName();
            if (!TextUtils.isEmpty(bundleName) && bundleName.contains("_")) {
                String[] split = bundleName.split("_");
                return split[1];
            } else {
                // An empty name, including the "" that getBundleName returns on failure, lands
                // here as "undefine".
                return "undefine";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 打包类型
     */
    public static String getBuildType() {
        Context context = getCurrentReactContext2();
        if (context == null) {
            return "";
        }

        // The result comes from the FLAG_DEBUGGABLE bit of the host app's ApplicationInfo flags,
        // not from the bundle.
        int flags = context.getApplicationInfo().flags;
        boolean isDebug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return isDebug ? "debug" : "release";
    }

    /**
     * 获取应用的AppId
     *
     * @return app Id
     */
    public static int getAppId2() {
        // Returns -1 when no AppHolder instance exists.
        if (AppHolder.getInstance() != null) {
            return AppHolder.getInstance().getAppId();
        }

        return -1;
    }

    /**
     * 获取app versionName
     */
    public static String getAppVersionName() {
        Context context = getCurrentReactContext2();
        if (context == null) {
            return "";
        }

        try {
            // The React context is fetched a second time here, so any failure in this chain,
            // including a null result, is caught and gives "".
            return getCurrentReactContext2()
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
                .versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取app编译渠道
     */
    public static String getAppChannel() {
        // Starts as "unknown" so a failed or empty lookup still returns it, while a missing
        // context returns "" instead.
        String channel = "unknown";
        Context context = getCurrentReactContext2();
        if (context == null) {
            return "";
        }
        try {
            ItemLookup itemLookup = ItemLookupFactory.create(context.getApplicationContext());
            // find runs twice with the current id, and the label is used only when the lookup
            // yields a non-null result.
            if (itemLookup != null &&
                itemLookup.find(itemLookup.getCurrentId()) != null) {
                TimestampedLabel timestampedLabel = itemLookup.
                    find(itemLookup.getCurrentId());
                if (timestampedLabel != null) {
                    channel = timestampedLabel.label;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return channel;
    }

    /**
     * 获取mrn的BundleId
     */
    public static String getBundleName() {
        try {
            // Any exception on the way to field l, such as a null in the chain, gives "".
            return c.s().r().l;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取mrn的jsVersion
     */
    public static String getJsVersion() {
        try {
            return c.s().r().j.version;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取mrn的Bundle环境
     */
    public static String getBundleEnvironment() {
        try {
            return c.s().r().m;
        } catch (Exception e) {
            return "";
        }
    }

    // 获取当前的ReactContext，获取失败时返回null
    private static ReactContext getCurrentReactContext2() {
        try {
            // Null is the signal callers check to fall back to their empty value.
            return c.s().r().p().getCurrentReactContext();

        } catch (Exception e) {
            return null;
        }
    }
}
