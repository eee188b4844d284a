/*
 * Thin logging front end that sends monitor messages to Android Log and to the Logan and
 * NetWorkLog writers. The info, error and exception output goes out only when MonitorConfig.DEBUG
 * is set. logThrowable, logVerbose and writeLog write to Logan whatever that flag says. logModel
 * depends on isMetricLogEnabled instead.
 */
package unnamed;

import android.util.Log;

import com.dianping.monitor.impl.MonitorConfig;
import com.dianping.networklog.Logan;
import com.dianping.networklog.NetWorkLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MonitorLog {
    public static final String[] CAT_METRICS_TAGS = {"catmetrics"};

    public static void logInfo(String tag, String msg) {
        if (MonitorConfig.DEBUG) {
            Log.i(tag, "raptor-" + msg);
            Logan.w("raptor info-" + msg, 2);
        }
    }

    public static void logError(String tag, String msg) {
        if (MonitorConfig.DEBUG) {
            Log.e(tag, "raptor-" + msg);
            Logan.w("raptor error-" + msg, 2);
        }
    }

    public static void logException(Throwable tx) {
        if (MonitorConfig.DEBUG && tx != null) {
            String msg = "raptor-exception-" + stackTraceToString(tx);
            Log.i("Throwable", msg);
            Logan.w(msg, 2);
        }
    }

    /**
     * Writes the trace through the debug-gated path and also, whatever the flag, to Logan; a null
     * throwable writes an empty string there.
     */
    public static void logThrowable(Throwable tx) {
        logException(tx);
        Logan.w(stackTraceToString(tx), 1);
    }

    /**
     * The entity name is logged only under debug. Metrics with fromCat true stop there, and the
     * rest go to NetWorkLog with their value and time.
     */
    public static void logMetric(String entityName, long dealValue, long currentTime, boolean fromCat) {
        logInfo("BaseMonitorService", entityName);
        if (fromCat) {
            return;
        }
        NetWorkLog.w(entityName, 5, dealValue, currentTime);
    }

    public static void logModel(MetricsEvent metricsEventModel) {
        if (MonitorConfig.isMetricLogEnabled()) {
            Logan.w(metricsEventModel.toJson().toString(), 5, CAT_METRICS_TAGS);
        }
    }

    public static void logMonitorInfo(String message) {
        logInfo("BaseMonitorService", message);
    }

    public static void logVerbose(String message) {
        Logan.w(message, 1);
    }

    public static void writeLog(String message) {
        Logan.w(message, 5);
    }

    /**
     * Returns an empty string for a null throwable or when printing the trace fails; the writer is
     * closed in both cases.
     */
    public static String stackTraceToString(Throwable tx) {
        String msg = "";
        if (tx != null) {
            StringWriter str = new StringWriter();
            PrintWriter printWriter = new PrintWriter(str);
            try {
                tx.printStackTrace(printWriter);
                printWriter.flush();
                msg = str.toString();
            } catch (Throwable th) {
                // fall back to an empty trace
            }
            printWriter.close();
        }
        return msg;
    }
}
