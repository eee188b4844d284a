/*
 * Forwards each logging call straight to android.util.Log at the matching level, passing tags and
 * messages through unchanged.
 */
package com.meituan.android.common.badge.log;

import android.util.Log;

public class DefaultLogger implements Logger {

    public DefaultLogger() {
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Hands the throwable to Log.e so its stack trace is printed along with the message.
     */
    @Override
    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
