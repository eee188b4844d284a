package com.meituan.android.common.metricx.utils;

import android.content.Context;

/**
 * Facts about the installed app for metrics reports.
 */
public class ApkUtil {
    public static String obtainPackageName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }
}
