/*
 * Logs to logcat under tags prefixed "TXMSEPAY-". When fileLogEnabled is set, each call also
 * queues a formatted line on a single-thread executor. That thread appends the line to a file in
 * logDir named by BleDevice2.fileName. CrashHandler, installed through init, logs uncaught
 * throwables whose stack trace mentions the SDK package and then passes them to the previous
 * default handler.
 */
package com.tencent.msepay.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logger2 {
    private static String logDir = null;
    private static boolean fileLogEnabled = false;
    /**
     * A single worker thread means file writes run one at a time, in submission order, so lines
     * from concurrent callers are never interleaved within the file.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();


    public static void init(Context context) {
        CrashHandler.install();
    }


    /**
     * A null throwable gives "". Otherwise the full printed trace, including causes, is returned
     * as one string.
     */
    public static String getStackTraceString(Throwable exception) {
        if (exception == null) return "";
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private static final String TAG = CrashHandler.class.getSimpleName();
        private final Thread.UncaughtExceptionHandler defaultHandler;

        public static void install() {
            new CrashHandler();
        }

        /**
         * Saves whatever default handler was installed before this one, so the normal crash
         * behaviour still runs after logging.
         */
        private CrashHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        /**
         * Returns true only when the printed trace contains "com.tencent.msepay", which limits
         * crash logging to throwables that passed through SDK code.
         */
        private boolean isAppException(Throwable throwable) {
            String stacktrace = getStackTraceString(throwable);
            if (TextUtils.isEmpty(stacktrace) || !stacktrace.contains("com.tencent.msepay")) {
                return false;
            }

            return true;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Non-Exception throwables are wrapped so they fit logErrorWithException. Any failure
            // while logging is caught, so the previous handler below is still called.
            try {
                if (isAppException(ex)) {
                    Logger2.logErrorWithException(TAG, ex instanceof Exception ? (Exception) ex : new Exception(ex), ex.toString());
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
            }

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }

        }
    }


    static void saveLog(String logMsg) {
        writeToFile(logMsg);
    }

    public static void logErrorWithException(String tag, Exception e, Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg);
        }
        Log.e("TXMSEPAY-"+tag, builder.toString(), e);
        if (fileLogEnabled) {
            writeAsync(tag, "E:", args, e.toString(), e.getStackTrace());
        }
    }

    /**
     * Each line is built on the worker thread as a timestamp, then the level directly followed by
     * the tag and a space, then the args. For example, logError("Pay", "x") gives "<time>
     * E:TXMSEPAY-Pay x". StackTraceElement args are prefixed with a tab and "at ".
     */
    private static void writeAsync(final String tag, final String level, final Object...args) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                builder.append(DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date())).append(" ");
                builder.append(level);
                builder.append(tag).append(" ");
                for (Object arg : args) {
                    if (arg instanceof StackTraceElement) {
                        builder.append("\t at ");
                    }
                    builder.append(arg);
                }
                saveLog(builder.toString());
            }
        });
    }

    public static void logInfo(String tag, Object...args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg);
        }
        Log.i("TXMSEPAY-"+tag, builder.toString());
        if (fileLogEnabled) {
            logDebugToFile("TXMSEPAY-"+tag, args);
        }
    }

    /**
     * Creates the directory and the time-named file if they do not exist, then appends the message
     * and a newline. I/O errors and other exceptions are printed rather than thrown, so a failed
     * write never reaches the worker thread's caller. The writer is closed in finally.
     */
    private static void writeToFile(String logMsg) {
        FileWriter writer = null;
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = BleDevice2.fileName(System.currentTimeMillis());
            File file = new File(dir, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new FileWriter(file, true);
            writer.write(logMsg);
            writer.write("\n");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {}
            }
        }
    }

    public static void logError(String tag, Object...args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg);
        }
        Log.e("TXMSEPAY-"+tag, builder.toString());
        if (fileLogEnabled) {
            logErrorToFile("TXMSEPAY-"+tag, args);
        }
    }

    private static void logDebugToFile(final String tag, Object...args) {
        writeAsync(tag, "D:", args);
    }

    public static void logErrorToFile(final String tag, final Object... args) {
        writeAsync(tag, "E:", args);
    }

}
