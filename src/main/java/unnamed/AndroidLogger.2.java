package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A single shared instance with a private constructor. prefix is never reassigned here, so every
 * tag is logged as "unknown:<tag>".
 */
public class AndroidLogger implements Logger3 {
    public static final AndroidLogger INSTANCE = new AndroidLogger();
    private String prefix = "unknown";
    /**
     * Defaults to WARN. isLoggable compares against it and setLevel replaces it.
     */
    private int minLevel = Log.WARN;

    private AndroidLogger() {
    }

    private String prefixTag(String tag) {
        return prefix != null ? prefix + ":" + tag : tag;
    }

    @Override
    public boolean isLoggable(int level) {
        return minLevel <= level;
    }

    @Override
    public void setLevel(int level) {
        this.minLevel = level;
    }

    @Override
    public void logInfo(String tag, String msg) {
        this.print(Log.INFO, tag, msg);
    }

    private static String stackTraceOf(Throwable t) {
        // A null throwable yields an empty trace, so the logged message still ends with a newline.
        if (t == null) {
            return "";
        } else {
            StringWriter sb = new StringWriter();
            PrintWriter printer = new PrintWriter(sb);
            t.printStackTrace(printer);
            return sb.toString();
        }
    }

    @Override
    public void logDebug(String tag, String msg) {
        this.print(Log.DEBUG, tag, msg);
    }

    @Override
    public void logVerbose(String tag, String msg) {
        this.print(Log.ERROR, tag, msg);
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    private static String appendStackTrace(String msg, Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append("\n").append(stackTraceOf(t));
        return sb.toString();
    }

    /**
     * Writes unconditionally; minLevel is not consulted on this path.
     */
    private void print(int level, String tag, String msg) {
        Log.println(level, this.prefixTag(tag), msg);
    }

    private void printWithThrowable(int level, String tag, String msg, Throwable t) {
        Log.println(level, this.prefixTag(tag), appendStackTrace(msg, t));
    }

    @Override
    public void logError(String tag, String msg, Throwable t) {
        this.printWithThrowable(Log.ERROR, tag, msg, t);
    }

    @Override
    public void logWarning(String tag, String msg, Throwable t) {
        this.printWithThrowable(Log.DEBUG, tag, msg, t);
    }

    @Override
    public void logCritical(String tag, String msg, Throwable t) {
        this.printWithThrowable(Log.WARN, tag, msg, t);
    }

    @Override
    public void logFatal(String tag, String msg, Throwable t) {
        this.printWithThrowable(Log.INFO, tag, msg, t);
    }

    @Override
    public void logWarn(String tag, String msg) {
        this.print(Log.WARN, tag, msg);
    }
}
