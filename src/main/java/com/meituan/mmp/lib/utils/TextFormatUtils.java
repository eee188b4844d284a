/*
 * Text helpers for log messages.
 */
package com.meituan.mmp.lib.utils;

import android.text.TextUtils;

import com.meituan.mmp.lib.trace.TraceLogger;

public class TextFormatUtils {
    /**
     * For example (3, 5) gives "3 < 5" and (4, 4) gives "4 = 4".
     */
    public static String formatComparison(int a, int b) {
        return a + " " + compareSymbol(a, b) + " " + b;
    }

    /**
     * Uses the cause's message when it is non-empty, but always takes the stack trace from the
     * outer throwable. Null gives "".
     */
    public static String formatThrowable(Throwable throwable) {
        if (throwable != null) {
            if (throwable.getCause() != null && !TextUtils.isEmpty(throwable.getCause().getMessage())) {
                return "message :" + throwable.getCause().getMessage() + "\n" + "stackTrace :" + TraceLogger.getStackTraceString(throwable);
            } else {
                return "message :" + throwable.getMessage() + "\n" + "stackTrace :" + TraceLogger.getStackTraceString(throwable);
            }
        }
        return "";
    }

    public static String compareSymbol(int a, int b) {
        return (a > b) ? ">" : ((a < b) ? "<" : "=");
    }
}
