/*
 * Reports a device manufacturer's system version string and caches it. Only Xiaomi devices are
 * handled: the incremental build property is read first, and the build fingerprint is the
 * fallback. Any other manufacturer gets an empty string, which is recomputed on each call.
 */
package com.meituan.android.common.metricx.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysEnvUtils {
    private static final String BRAND_XIAOMI = "xiaomi";
    private static final String VERSION_PROPERTY_XIAOMI = "ro.build.version.incremental";
    private static final String UNKNOWN = "unknown";
    private static volatile String mManufacturerVersion = "";
    
    public static String getManufacturerVersion() {
        // Empty means not yet resolved. On Xiaomi even a failed lookup stores "unknown", so it is
        // computed only once.
        if (!TextUtils.isEmpty(mManufacturerVersion)) {
            return mManufacturerVersion;
        }
        
        switch (Build.MANUFACTURER.toLowerCase()) {
            case BRAND_XIAOMI:
                mManufacturerVersion = getManufacturerVersionByReflection(VERSION_PROPERTY_XIAOMI);
                if (!isValidResult(mManufacturerVersion)) {
                    mManufacturerVersion = getManufacturerVersionByFingerprint(BRAND_XIAOMI);
                }
                break;
        }
        
        return mManufacturerVersion;
    }
    
    private static String getManufacturerVersionByFingerprint(String brand) {
        switch (brand) {
            case BRAND_XIAOMI: {
                String finger = Build.FINGERPRINT;
                // For a fingerprint containing "V12.5.1.0.RKHCNXM:", four digit groups each
                // followed by any character, then capitals, then a colon, match. The substring
                // drops the colon, giving "V12.5.1.0.RKHCNXM".
                String regEx = "V(\\d+.){4}[A-Z]+:";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(finger);
                if (matcher.find()) {
                    return finger.substring(matcher.start(), matcher.end() - 1);
                }
            }
            break;
        }
        return UNKNOWN;
    }
    
    private static String getManufacturerVersionByReflection(String propery) {
        String version = "";
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            // The target method is static, so the receiver is ignored. The empty default, like any
            // thrown error, yields "" and makes the caller try the fingerprint instead.
            version = (String) method.invoke(cls, propery, "");
        } catch (Throwable e) {
            // ignore
        }
        return version;
    }
    
    private static boolean isValidResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return !TextUtils.equals(result, UNKNOWN);
    }
}
