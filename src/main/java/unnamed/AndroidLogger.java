/*
 * Turns log calls into Android logcat output through two interfaces. dispatchEvent joins its
 * argument list into one message and picks the logcat priority from a numeric level code; levels
 * 20, 30, 40 and 50 are also written to Logan. The Logger3 methods prefix the tag and pass through
 * print or printWithThrowable to Log.println. The minimum level stored by setLevel is read only by
 * isLoggable, so none of the log methods filter by it themselves.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;

import java.util.Iterator;
import java.util.List;
import java.io.PrintWriter;
import java.io.StringWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidLogger implements EventDispatcher3, Logger3 {
    @Override
    public void dispatchEvent(int level, String tag, List<? extends Object> args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(args, "args");
        // Null tags and args were already rejected above; an empty tag falls back to "App_Logger"
        // for both logcat and Logan.
        String tag1 = TextUtils.isEmpty(tag) ? "App_Logger" : tag;
        StringBuilder log = new StringBuilder();
        Iterator<? extends Object> iterator = args.iterator();

        while(iterator.hasNext()) {
            Object arg = iterator.next();
            // A Throwable becomes its full stack trace on a new line. Any other value goes through
            // String.valueOf, so null becomes "null". Arguments are joined with no separator, so
            // ["a", 1] gives "a1".
            if (arg instanceof Throwable) {
                log.append("\n" + kotlin.ExceptionsKt.stackTraceToString((Throwable)arg));
            } else {
                log.append(String.valueOf(arg));
            }
        }

        // Levels 20 and 50 share the info branch. The Logan record is "tag,message" plus a tab,
        // always with type 3.
        switch(level) {
        case 0:
            Log.v(tag1, log.toString());
            break;
        case 10:
            Log.d(tag1, log.toString());
            break;
        case 20:
        case 50:
            Log.i(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        case 30:
            Log.w(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        case 40:
            Log.e(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        default:
            Log.d(tag, log.toString());
        }

    }

    AndroidLogger() {
    }

    /*
     * The Logger3 side: a single shared instance (getInstance). prefix is never reassigned here, so
     * every tag is logged as "unknown:<tag>".
     */
    public static final AndroidLogger INSTANCE = new AndroidLogger();
    private String prefix = "unknown";
    /**
     * Defaults to WARN, so isLoggable is false for INFO, DEBUG and VERBOSE until setLevel lowers
     * it.
     */
    private int minLevel = Log.WARN;

    private String prefixTag(String tag) {
        // With the fixed prefix, tag "Net" is logged as "unknown:Net".
        return prefix != null ? prefix + ":" + tag : tag;
    }

    @Override
    public boolean isLoggable(int level) {
        // With the default WARN (5), INFO (4) gives false and ERROR (6) gives true.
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
        // A null Throwable yields an empty trace, so appendStackTrace returns the message followed
        // by a bare newline.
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
        this.print(Log.VERBOSE, tag, msg);
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    private static String appendStackTrace(String msg, Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append("\n").append(stackTraceOf(t));
        return sb.toString();
    }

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
        this.printWithThrowable(Log.WARN, tag, msg, t);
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
