/*
 * Process-wide reporter, created on first use: init builds and starts a CrashLogHandler, and
 * report turns a throwable's stack trace into text and hands it to that handler. Reports made
 * before init are dropped.
 */
package unnamed;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter3 {
    private static volatile CrashReporter3 instance;
    private CrashLogHandler crashHandler;
    private boolean initialized;

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see only a fully
     * built instance.
     */
    public static CrashReporter3 getInstance() {
        if (instance == null) {
            synchronized (CrashReporter3.class) {
                if (instance == null) {
                    instance = new CrashReporter3();
                }
            }
        }
        return instance;
    }

    private CrashReporter3() {
    }

    public void init(Context context) {
        // This is set before the handler exists, so report also checks crashHandler for null.
        initialized = true;
        crashHandler = new CrashLogHandler(context);
        crashHandler.start();
    }

    public void report(Throwable ex, String errorCode, boolean background) {
        if (!initialized || crashHandler == null || ex == null) {
            return;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        String logContent = stringWriter.toString();
        crashHandler.writeLog(logContent, CrashReporter.getReporter(), errorCode, background, true);
    }
}
