/*
 * Static debug and environment switches. isDebuggable reads the application's FLAG_DEBUGGABLE bit,
 * and isDebugAllowed and isDebugKitEnabled build on it. Any exception in the checks leaves the
 * method's starting value. prodMode, debugOn and debugOverride are plain static fields changed
 * only by their setters; setDebugOn also copies its value to MrnLogger.debugEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtils {
    private static boolean prodMode = true;
    private static boolean debugOn;
    private static boolean debugOverride;

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            // Tests the FLAG_DEBUGGABLE bit of the application flags. A failure, such as a null
            // context, leaves false.
            debuggable = (0 != (context.getApplicationContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ignored) {
            // ignore this
        }

        return debuggable;
    }

    /**
     * Returns false when the app is debuggable or DebugConfig has debug enabled; it is true only
     * when both are off. An exception keeps the starting value of true.
     */
    public static boolean isDebugAllowed(Context context) {
        boolean allowed = true;
        try {
            boolean enterprise = !isDebuggable(context);
            boolean allowDebug = DebugConfig.getInstance().isDebugEnabled();
            if (!enterprise || allowDebug) {
                allowed = false;
            }
        } catch (Exception e) {
            // ignore
        }
        return allowed;
    }

    public static boolean isProd() {
        return prodMode;
    }

    /**
     * Detect current env
     *
     * @return current env.  "prod" or "dev"
     */
    public static String getEnv() {
        // prodMode starts true, so this returns prod until setProdMode(false) is called.
        return isProd() ? "prod" : "dev";
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static boolean isDebugOverride() {
        return debugOverride;
    }

    /**
     * Whether the debug kit is enabled.
     *
     * @param context Application context.
     * @return true for a debuggable build or when the debug kit flag is set.
     */
    public static boolean isDebugKitEnabled(Context context) {
        boolean enabled = false;
        try {
            // Short-circuits: the feature switch is read only for a non-debuggable build.
            enabled = isDebuggable(context) || hasDebugKitFlag(context);
        } catch (Exception e) {
            // ignore
        }
        return enabled;
    }

    public static boolean hasDebugKitFlag(Context context) {
        // The switch defaults to false when it has no stored value.
        return com.meituan.android.mrn.common.FeatureSwitch.isSwitchOn(context, "mrn_debug_kit", false);
    }


    public static void setProdMode(boolean prodMode) {
        DebugUtils.prodMode = prodMode;
    }

    public static void setDebugOn(boolean debugOn) {
        DebugUtils.debugOn = debugOn;
        // Keeps the logger flag in step with debugOn; writing the field any other way would leave
        // the logger unchanged.
        MrnLogger.debugEnabled = debugOn;
    }

    public static void setDebugOverride(boolean debugOverride) {
        DebugUtils.debugOverride = debugOverride;
    }

}
