/*
 * Routes QUIC diagnostic text to the app's log utilities under a "QUIC/" tag prefix. The static
 * enabled flag gates logNet and logTagged, which drop every message until it is set to true, while
 * logError ignores it.
 */
package com.sankuai.meituan.mquic;

import android.os.Process;

import com.dianping.networklog.Logan;

import unnamed.LogUtils;

class MQuicLog {
    static boolean enabled = false;

    public static void logNet(String log) {
        if (!enabled) {
            return;
        }

        LogUtils.i("QUIC-NET", buildNativeMessage(log));
    }

    public static void logTagged(String tag, String log) {
        if (!enabled) {
            return;
        }

        LogUtils.d(buildTag(tag), log);
    }
    private static String buildTag(String tag) {
        return "QUIC/" + tag;
    }

    private static String buildThreadMessage(String str) {
        String threadId = "tid: " + Thread.currentThread().getId();
        return '[' + threadId + "] --> " + str;
    }

    /**
     * Tags the message with the OS thread id from Process.myTid(), whereas buildThreadMessage uses
     * the Java thread id.
     */
    private static String buildNativeMessage(String str) {
        String nThreadId = "nTid: " + Process.myTid();
        return '[' + nThreadId + "]: " + str;
    }

    /**
     * Writes to the debug log only when LogUtils.isDebug() is true, but always passes the tagged
     * message with the Java thread id to Logan.w; an exception raised while logging is swallowed
     * so it does not reach the caller.
     */
    public static void logError(String tag, String log) {
        try {
            String quicTag = buildTag(tag);
            if (LogUtils.isDebug()) {
                LogUtils.d(quicTag, log);
            }
            Logan.w(String.format("%s %s", quicTag, buildThreadMessage(log)), 44);

        } catch (Exception e) {
            // do nothing
        }
    }
}
