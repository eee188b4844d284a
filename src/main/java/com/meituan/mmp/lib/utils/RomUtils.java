/*
 * Identifies the device's ROM from system properties and build info, caching the name and version
 * in static fields after the first detection. getSystemProperty reads properties by reflection on
 * android.os.SystemProperties, looked up once and kept.
 */
package com.meituan.mmp.lib.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.lang.reflect.Method;

public class RomUtils {
    public static boolean isEmui() {
        return isRom("EMUI");
    }

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isVivo() {
        return isRom("VIVO");
    }

    public static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isFlyme() {
        return isRom("FLYME");
    }

    private static String romName;
    private static String romVersion;


    /**
     * 判断ROM类型
     * eg:
     * {@link #isEmui(), #isMiui() }
     */
    public static boolean isRom(String rom) {
        // Detection runs only while romName is unset; after that each call is just a comparison.
        if (romName != null) {
            return romName.equals(rom);
        }
        // Properties are tried in a fixed order, and the first non-empty one wins and is kept as
        // romVersion. A device exposing both the MIUI and EMUI properties is reported as MIUI.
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
            // Falls back to the build display string containing "FLYME" in any case. Otherwise the
            // name is the upper-cased manufacturer, e.g. "xyz" becomes "XYZ", and the version is
            // "unknown".
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        // The comparison is case-sensitive, so callers must pass upper-case names.
        return romName.equals(rom);
    }

    private static Class systemPropertiesClass;
    private static Method getMethod;

    /**
     * Any failure while reading returns "", which isRom treats as an absent property. The class
     * lookup is retried on later calls while it remains unresolved.
     */
    public static String getSystemProperty(String key) {
        if (systemPropertiesClass == null) {
            try {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = systemPropertiesClass.getMethod("get", String.class);
            } catch (Exception e) {
                TraceLogger.error(e);
            }
        }
        try {
            return (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
