/*
 * Writes warning lines to Logan under the Passport tag, prefixing each message with "Passport, "
 * and the source; for example, log("A","b","c") writes "Passport, A, b, c".
 */
package com.meituan.passport.utils;

import com.dianping.networklog.Logan;

public class LogUtils2 {

    private static final String[] TAGS = new String[]{"Passport"};

    public static void log(String source, String desc, String data) {
        String finalMsg = "Passport, " + source + ", " + desc + ", " + data;
        Logan.w(finalMsg, 57, TAGS);
    }

    public static void logFormatted(String source, String msgFormat, Object... params) {
        String finalMsg = "Passport, " + source + ", " + formatMessage(msgFormat, params);
        Logan.w(finalMsg, 57, TAGS);
    }

    private static String formatMessage(String msgFormat, Object... params) {
        try {
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    // Arguments other than numbers, strings and booleans are replaced in the
                    // caller's array by their toString, or by "<null>", before String.format runs.
                    if (!(params[i] instanceof Number) && !(params[i] instanceof String) && !(params[i] instanceof Boolean)) {
                        params[i] = params[i] == null ? "<null>" : params[i].toString();
                    }
                }
            }
            String result = String.format(msgFormat, params);
            return result;
        } catch (Throwable throwable) {
            return "【格式转化错误】" + msgFormat;
        }
    }
}
