package com.meituan.android.common.badge.log;

/**
 * Where the badge code writes its log lines.
 */
public interface Logger {
    void error(String tag, String message);

    void error(String tag, String message, Throwable error);

    void debug(String tag, String message);

    void verbose(String tag, String message);

    void warn(String tag, String message);
}
