/*
 * Finds the device serial number in order: two system properties read through reflection, then
 * Build.SERIAL, then a privacy-hooked telephony call. A usable value is cached in a static field
 * for later calls.
 */
package com.sankuai.meituan.ostoolbox.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.privacy.aop.TelephonyHooks;
import com.sankuai.hardware.logger.Logger;
import com.sankuai.meituan.ostoolbox.AppContextHolder;

import java.lang.reflect.Method;

public class SerialNumberProvider {

    /**
     * A null or empty value makes the next call repeat the whole lookup. Any other value,
     * including a Build.UNKNOWN stored by the last step, is returned as is.
     */
    private static String cachedSerial;

    public static String getSerial() {
        // 如果SERIAL已有缓存，则直接返回
        if (cachedSerial != null && cachedSerial.length() > 0) {
            return cachedSerial;
        }
        String serialId = null;
        Class<?> systemPropertiesClass;
        Method getMethod;
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getMethod = systemPropertiesClass.getMethod("get", String.class);
            try {
                // The vendor property is tried first. A failure inside invoke is swallowed so the
                // ro.serialno fallback still runs.
                serialId = (String) getMethod.invoke(systemPropertiesClass, "ro.vendor.serialno");
            } catch (Throwable e) {
                // Ignored
            }
            if (TextUtils.isEmpty(serialId)) {
                try {
                    serialId = (String) getMethod.invoke(systemPropertiesClass, "ro.serialno");
                } catch (Throwable e) {
                    // Ignored
                }
            }
        } catch (Exception e) {
            // Reached when SystemProperties or its get method can't be found by reflection. The
            // Build.SERIAL fallback below still runs.
            Logger.log("MSNUtil " + e.getMessage());
        }
        if (TextUtils.isEmpty(serialId)) {
            serialId = Build.SERIAL;
        }
        // Build.UNKNOWN counts as no serial, so only a real value is cached here and the telephony
        // step is skipped.
        if (!TextUtils.isEmpty(serialId) && !Build.UNKNOWN.equals(serialId)) {
            cachedSerial = serialId;
            return serialId;
        }
        // Android Q 及以上且有READ_PHONE_STATE权限时，通过隐私接口获取SERIAL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && AppContextHolder.appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // On an exception serialId keeps its earlier value, empty or Build.UNKNOWN, and
                // that value is what gets cached.
                serialId = TelephonyHooks.getSerial2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        cachedSerial = serialId;
        return serialId;
    }
}
