/*
 * Checks the device manufacturer and system version from Build fields and a system property, and
 * compares dotted version strings. The system version name is read by reflection and cached in a
 * static field. isMiuiVersionAtLeast either uses that check or compares the incremental build
 * string with a minimum.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public class MiuiUtils {
    /**
     * True when version is at least minVersion by numeric segments: 13 vs 12.5 is true at once,
     * 12.5.1 vs 12.5 is true, 12.5 vs 12.5.1 false, since equal shared segments fall back to
     * segment count. A non-numeric segment gives false.
     */
    private static boolean compareVersion(String version, String minVersion) {
        String[] split = version.split("\\.");
        String[] split2 = minVersion.split("\\.");
        int length = split.length;
        int length2 = split2.length;
        int min = Math.min(length, length2);
        int remaining = min;
        try {
            for (int index = 0; index < min; index++) {
                int parseInt = Integer.parseInt(split[index]);
                int parseInt2 = Integer.parseInt(split2[index]);
                if (parseInt > parseInt2) {
                    return true;
                } else {
                    if (parseInt != parseInt2) {
                        return false;
                    }
                    remaining--;
                    if (remaining == 0) {
                        return length >= length2;
                    }
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getDisplayVersion() {
        String str = Build.DISPLAY;
        // Uses DISPLAY only when it is non-empty and contains INCREMENTAL; otherwise INCREMENTAL
        // itself.
        return (TextUtils.isEmpty(str) || !str.contains(Build.VERSION.INCREMENTAL)) ? Build.VERSION.INCREMENTAL : str;
    }

    static boolean isMiui() {
        // An empty cached value, including one left by a failed lookup, makes the next call try
        // the reflective read again.
        if (TextUtils.isEmpty(miuiVersion)) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                miuiVersion = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.miui.ui.version.name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(miuiVersion)) {
            return false;
        }
        return isMiuiVersionSupported(miuiVersion);
    }

    // The digits after "V" must reach 13, 125 or 1250, depending on how many there are.
    private static boolean isMiuiVersionSupported(String versionName) {
        // Example: a name ending in V125 has 3 digits and passes, V12 fails, V14 passes; text
        // after V that is not a whole integer gives false.
        String[] split = versionName.split("V");
        if (split.length > 1 && split[1] != null) {
            int length = split[1].length();
            try {
                int parseInt = Integer.parseInt(split[1]);
                if (length <= 2) {
                    return parseInt >= 13;
                } else if (length == 3) {
                    return parseInt >= 125;
                } else {
                    return parseInt >= 1250;
                }
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomiMiui() {
        return isXiaomi() && isMiui();
    }

    static String miuiVersion;

    public static boolean isMiuiVersionAtLeast(String brand, String minVersion) {
        // A matching brand, ignoring case, skips minVersion and returns the manufacturer and
        // version-name check; brand must not be null.
        if (brand.equalsIgnoreCase("Xiaomi")) {
            return isXiaomiMiui();
        }
        String incremental = Build.VERSION.INCREMENTAL;
        if (!TextUtils.isEmpty(incremental)) {
            // Without a V the whole string is compared; otherwise only the part between the first
            // and second V.
            String[] split = incremental.split("V");
            if (split.length == 1) {
                return compareVersion(split[0], minVersion);
            }
            if (split.length > 1 && split[1] != null) {
                return compareVersion(split[1], minVersion);
            }
        }
        return false;
    }
}
