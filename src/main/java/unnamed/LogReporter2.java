/*
 * Sends exception reports through ServiceManager's reporter as a map of name, func and msg. The
 * Throwable variants first render the stack trace as text on ServiceManager's executor, and the
 * once-per-day variant also keeps its last report in ServiceManager's preferences so that it can
 * drop repeats.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogReporter2 {

    public static void reportException(String name, String func, String msg) {
        Map<String, Object> map = new HashMap<>();
        Object value = name;
        map.put("name", value);
        value = func;
        map.put("func", value);
        value = msg;
        map.put("msg", value);
        // Every report goes out under the "exception" event with exactly these three keys, and any
        // of them may be null.
        ServiceManager.getReporter().report("exception", map);
    }


    public static  void reportThrowableAsync(final String name, final String func, final Throwable throwable) {
        ServiceManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null throwable still sends a report, with a null msg.
                String stackTrace = null;
                if (throwable != null) {
                    StringWriter writer = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(writer, true));
                    stackTrace = writer.toString();
                }

                LogReporter2.reportException(name, func, stackTrace);
            }
        });
    }

    // Reports a given stack trace under name + func at most once per day
    public static void reportThrowableOncePerDay(final String name, final String func, final Throwable throwable) {
        ServiceManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The stored value under name + func holds only the most recent dated trace, so a
                // report is sent whenever the day or the trace text differs from it.
                String key = name + func;
                String cache = ServiceManager.getPreferences().getString(key,  "");
                // A null throwable neither reports nor updates the stored value.
                if (throwable != null) {
                    StringWriter writer = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(writer, true));
                    String stackTrace = writer.toString();
                    // SimpleDateFormat accepts the millisecond Long as a Number and uses the
                    // default time zone. For example, trace T seen twice on one day gives the same
                    // "yyyyMMdd_T" both times and is reported once, while traces A, B, A in turn
                    // are each reported.
                    String stamped = (new SimpleDateFormat("yyyyMMdd", Locale.CHINA)).format(System.currentTimeMillis()) + "_" + stackTrace;
                    if (!cache.equals(stamped)) {
                        ServiceManager.getPreferences().putString(key, stamped);
                        LogReporter2.reportException(name, func, stackTrace);
                    }
                }
            }
        });
    }
}
