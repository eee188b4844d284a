/*
 * Static front for logging under the "im" channel of Logger2. Each level method passes its tag and
 * arguments straight through. The Formatted variants first build a tag with Logger2.format from
 * class name, command name and format, then reuse the plain method.
 */
package com.sankuai.xm.im.utils;

import com.sankuai.xm.base.trace.Trace;
import com.sankuai.xm.log.Logger2;

public class IMLog {
    public static void info(String logtag, Object... args) {
        Logger2.info("im", logtag, args);
    }

    public static void debug(String logtag, Object... args) {
        Logger2.debug("im", logtag, args);
    }

    public static void infoFormatted(String className, String commandName, String format, Object... args) {
        info(Logger2.format(className, commandName, format), args);
    }

    public static void warn(String logtag, Object... args) {
        Logger2.warn("im", logtag, args);
    }

    public static void debugFormatted(String className, String commandName, String format, Object... args) {
        debug(Logger2.format(className, commandName, format), args);
    }

    public static void error(String logtag, Object... args) {
        // Errors without a throwable go through logException with a null exception, so every error
        // line gets the same Trace.format "error" formatting.
        logException(null, logtag, args);
    }

    public static void warnFormatted(String className, String commandName, String format, Object... args) {
        warn(Logger2.format(className, commandName, format), args);
    }

    public static void logException(Throwable ex) {
        logException(ex, "");
    }

    public static void logException(Throwable ex, String logtag, Object... args) {
        // Unlike info, debug and warn, the tag and arguments are combined by Trace.format before
        // Logger2 sees them.
        Logger2.error("im", ex, Trace.format("error", logtag, args));

    }

    public static void logExceptionFormatted(String className, String commandName, Throwable ex, String format, Object... args) {
        logException(ex, Logger2.format(className, commandName, format), args);
    }

}
