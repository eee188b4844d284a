/*
 * Writes a prefixed warning through Logan and swallows any Throwable it raises, so logging cannot
 * fail the caller.
 */
package com.sankuai.android.share.util;

import com.dianping.networklog.Logan;

public class ShareLogger {

    /**
     * 日志，使用Logan写日志
     */
    public static void logWarning(String msg) {
        try {
            Logan.w("share-logan-tag--" + msg, 3);
        } catch (Throwable ignored) {
        }
    }
}
