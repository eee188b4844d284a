/*
 * Static helpers over MetricsManager and LocateTrace. initMetrics sets up the manager with an
 * AppReportConfig and turns on debug mode whenever the runtime is not a release build. Named
 * metrics are then started, stopped and fetched by source. The LocateTrace helpers report events,
 * add tags, and create, find and stop timers. They skip empty names, keys or values and null
 * traces rather than passing them on.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Metrics
 **/

public class MetricsHelper {

    /**
     * Initializes metrics and turns on debug mode outside release builds.
     */
    public static void initMetrics(Application app) {
        MetricsManager.getInstance().init(app, new AppReportConfig());
        MetricsManager.getInstance().setDebugMode(!RuntimeEnv.ins().isRelease());
        ELog.wtf("MetricsHelper", "[init] Metrics初始化完成");
    }

    public static void startMetric(String source) {
        MetricsManager.getInstance().startMetric(source);
    }

    public static void stopMetric(String source) {
        MetricsManager.getInstance().stopMetric(source);
    }

    public static MetricsManager getMetrics(String source) {
        return MetricsManager.getInstance().getMetrics(source);
    }

    public static void reportEvent(String name) {
        if (!TextUtils.isEmpty(name)) {
            LocateTrace.report(name, true);
        }
    }

    public static LocateTrace startTimer(String name) {
        return LocateTrace.create(name);
    }

    public static void addTag(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            LocateTrace.addTag(key, value);
        }
    }

    /**
     * Only the trace is null-checked; the key is passed on as given, unlike addTag.
     */
    public static void addTimerTag(LocateTrace trace, String key) {
        if (trace != null) {
            trace.addTag(key);
        }
    }

    public static void finishTimer(LocateTrace trace) {
        if (trace != null) {
            trace.stop();
        }
    }

    public static void stopTimer(String name) {
        LocateTrace trace = LocateTrace.find(name);
        // find runs before the empty check, so it is called even for an empty or null name. Either
        // case makes this a no-op.
        if (TextUtils.isEmpty(name) || trace == null) {
            return;
        }
        trace.stop();
    }

}
