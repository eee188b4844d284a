/*
 * Identifies the device's Android ROM by reading vendor system properties through reflection on
 * android.os.SystemProperties, and caches the detected name in a static field. The first isRom
 * call probes the properties in a fixed order; later calls only compare against the cached name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {
    private static String romName;
    private static String romVersion;

    private static Class systemPropertiesClass;
    private static Method getPropertyMethod;

    /**
     * Detection runs once. The first non-empty property wins, in the order MIUI, EMUI, OPPO, VIVO,
     * SMARTISAN; next comes Build.DISPLAY containing FLYME in any case; otherwise the upper-cased
     * manufacturer. The comparison is case-sensitive, so callers must pass the upper-case names
     * used here.
     */
    public static boolean isRom(String rom) {
        if (null != romName) {
            return romName.equals(rom);
        }
        // Each test assigns romVersion as a side effect, so romVersion ends up holding the value
        // of the property that matched.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                // The manufacturer fallback has no vendor version to record.
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    /**
     * Looks up SystemProperties.get(String) once and reuses the Method. Any failure in the lookup
     * or in the call returns "", and an empty result is what makes isRom move on to the next
     * property.
     */
    public static String getSystemProperty(String property) {
        if (systemPropertiesClass == null) {
            try {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getPropertyMethod = systemPropertiesClass.getMethod("get", String.class);
            } catch (Exception e) {
                DebugLog.error(e.getMessage());
            }
        }
        try {
            String s = (String) getPropertyMethod.invoke(null, property);
            return s;
        } catch (Exception e) {
            return "";
        }
    }

    //是否是flyme系统
    public static boolean isFlyme() {
        return isRom("FLYME");
    }

    //是否是MIUI系统
    public static boolean isMiui() {
        return isRom("MIUI");
    }

}
