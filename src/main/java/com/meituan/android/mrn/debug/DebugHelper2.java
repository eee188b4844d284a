/*
 * Holds process-wide static debug flags and derives debug state from the app's manifest flags, a
 * feature switch and the environment config. The setters only overwrite static fields, and debug
 * mode is mirrored into MRNEnvironment. Every context-based check catches any exception and falls
 * back to a fixed default, so callers get a boolean even with a null or broken context.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meituan.android.mrn.common.FeatureSwitch;
import com.meituan.android.mrn.config.EnvironmentInfo;
import com.meituan.android.mrn.utils.MRNEnvironment;

public final class DebugHelper2 {

    @Deprecated
    public static boolean debugOverride = false;

    @Deprecated
    public static boolean debugToolsEnabled = false;

    @Deprecated
    public static boolean reportEnabled = true;

    /**
     * Read by isDebugMode; change it only through setDebugMode so the MRNEnvironment copy stays in
     * step.
     */
    private static boolean debugMode = false;
    private static boolean debugTracing = false;
    // 是否使用 prod 环境
    private static boolean prodEnabled = true;


    public static boolean isDebugMode () { return debugMode; }
    /**
     * Writes two places, so assigning the field alone would leave MRNEnvironment.debugMode stale.
     */
    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        MRNEnvironment.debugMode = enabled;
    }

    public static boolean isDebugTracing () { return debugTracing; }
    public static void setDebugTracing(boolean enabled) {
        debugTracing = enabled;
    }

    public static boolean isProdEnabled () { return prodEnabled; }
    public static void setProdEnabled(boolean enabled) {
        prodEnabled = enabled;
    }


    /**
     * Looks up the "mrn_debug_kit" feature switch, passing false as the fallback value.
     */
    public static boolean isDebugKitEnabled(Context context) {
        return FeatureSwitch.isSwitchOn(context, "mrn_debug_kit", false);
    }


    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; a null context or any lookup failure
     * is caught and gives false.
     */
    public static boolean isDebuggable(Context context) {
        boolean isDebug = false;
        try {
            isDebug = (context.getApplicationContext().getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {}
        return isDebug;
    }

    /**
     * Returns true only when the app is not debuggable and EnvironmentInfo does not report prod;
     * if that lookup throws, the initial true is returned.
     */
    public static boolean isReleaseSafe(Context context) {
        boolean isReleaseSafe = true;
        try {
            boolean isRelease = !isDebuggable(context);
            boolean isProdEnv = EnvironmentInfo.getInstance().isProd();
            isReleaseSafe = isRelease && !isProdEnv;
        } catch (Exception ignored) {}
        return isReleaseSafe;
    };


    /**
     * Shows the tools if either check passes, e.g. a non-debuggable build with the switch on still
     * gets true.
     */
    public static boolean shouldShowDebugTools(Context context) {
        boolean shouldShow = false;
        try {
            shouldShow = isDebuggable(context) || isDebugKitEnabled(context);
        } catch (Exception ignored) {}
        return shouldShow;
    }

    /**
     * Maps prodEnabled to "prod", otherwise "dev"; prodEnabled starts as true, so "prod" is
     * returned until setProdEnabled(false).
     */
    public static String getEnvName() {
        return isProdEnabled() ? "prod" : "dev";
    }

}
