package com.sankuai.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import unnamed.ProcessUtils2;

/**
 * Process helpers under the name the SDK callers import; the work is done by
 * {@link ProcessUtils2}.
 */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * Returns the name of the current process, or null when it cannot be found.
     */
    public static String getCurrentProcessName(Context context) {
        return ProcessUtils2.getCurrentProcessName(context);
    }

    /**
     * Returns the name of the current process without a context (Android 9 and later), or null.
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * Returns whether the current process is the application's main process.
     */
    public static boolean isMainProcess(Context context) {
        return ProcessUtils2.isMainProcess(context);
    }

    /**
     * Returns whether the current process runs 64-bit code.
     */
    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return android.os.Process.is64Bit();
        }
        return false;
    }
}
