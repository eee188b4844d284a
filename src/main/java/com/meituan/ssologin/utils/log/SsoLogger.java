/*
 * Static entry point that forwards every call to the shared AsyncLogger.
 */
package com.meituan.ssologin.utils.log;

public class SsoLogger {

    public static AsyncLogger instance = AsyncLogger.getInstance();

    public static void log(Object caller, String msg, Object... args)
    {
        instance.log(caller, msg, args);
    }
}
