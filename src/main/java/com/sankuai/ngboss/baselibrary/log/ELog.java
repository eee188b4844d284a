/*
 * Static logger that passes each message, with a numeric level, to every registered LogPrinter:
 * verbose 0, debug 1, warn 2, info 3, error 4, wtf 5. The overloads only fill in an empty tag and
 * a null throwable before calling dispatch. dispatch and addPrinter are both synchronized on the
 * class, so the printer list is not changed in the middle of a loop.
 */
package com.sankuai.ngboss.baselibrary.log;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import unnamed.StringUtils2;

/**
 * Log工具，基于系统Log实现和Logan
 */
public class ELog {

    public interface LogPrinter {
        void print(int level, String tag, String msg, Throwable throwable);
    }

    /**
     * Levels below 3 (verbose, debug, warn) go to Log.i. Info and above are written to Logan as
     * one line of tag, message and stack trace, with Logan type 3. For example, warn(tag, msg)
     * reaches Log.i, while info(tag, msg) reaches Logan.
     */
    public static class LogcatPrinter implements LogPrinter {
        @Override
        public void print(int level, String tag, String msg, Throwable throwable) {
            // The empty tag that every tagless overload passes, or a null tag, becomes the default
            // tag.
            if (TextUtils.isEmpty(tag)) {
                tag = "ExampleErp";
            }
            if (level < 3) {
                Log.i(tag, msg, throwable);
                return;
            }
            Logan.w(tag + "," + msg + "\t" + Log.getStackTraceString(throwable), 3);
        }
    }

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static ArrayList<LogPrinter> printers = new ArrayList<>(2);

    private static synchronized void dispatch(int level, String tag, String msg, Throwable throwable) {
        // The default printer is added only if the list is empty at the first dispatch, so a
        // printer registered earlier through addPrinter replaces it rather than joining it. This
        // runs even when the message is then dropped.
        if (printers.isEmpty()) {
            printers.add(new LogcatPrinter());
        }
        // Null or empty messages reach no printer.
        if (StringUtils2.isEmpty(msg)) {
            return;
        }
        for (LogPrinter printer : printers) {
            printer.print(level, tag, msg, throwable);
        }
    }

    public static synchronized void addPrinter(@NonNull LogPrinter printer) {
        printers.add(printer);
    }


    public static void debug(String msg) {
        debug("", msg);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        dispatch(1, tag, msg, t);
    }

    public static void error(String msg) {
        error("", msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        dispatch(4, tag, msg, t);
    }

    public static void error(String msg, Throwable t) {
        error("", msg, t);
    }

    public static void error(Throwable throwable) {
        // The message is the throwable's toString, or "null" for a null throwable.
        error(String.valueOf(throwable), throwable);
    }

    public static void warn(String msg) {
        warn("", msg);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        dispatch(2, tag, msg, t);
    }

    public static void wtf(String msg) {
        wtf("", msg);
    }

    public static void wtf(String tag, String msg) {
        wtf(tag, msg, null);
    }

    public static void wtf(String tag, String msg, Throwable t) {
        dispatch(5, tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        dispatch(0, tag, msg, t);
    }

    public static void info(String msg) {
        info("", msg);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        dispatch(3, tag, msg, t);
    }

    /**
     * Logs a trace of the app's flow (a click, a step of a page) at info level.
     */
    public static void t(String tag, String msg) {
        info(tag, msg);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LogLevel {

    }
}
