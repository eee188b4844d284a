package unnamed;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page metrics: how long each source (page) has been shown. startMetric/stopMetric time a source;
 * getMetrics gives the metrics of one source, whose report() writes them to the log (tag
 * "MetricsManager") with the reporter's page info; in debug mode every stop is written too.
 */
public class MetricsManager {

    private static final String TAG = "MetricsManager";
    private static final MetricsManager INSTANCE = new MetricsManager(null);

    private final String source;
    private final Map<String, Long> started = new ConcurrentHashMap<>();
    private final Map<String, Long> shownMillis = new ConcurrentHashMap<>();
    private volatile BaseReportConfig config;
    private volatile boolean debugMode;

    private MetricsManager(String source) {
        this.source = source;
    }

    public static MetricsManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the reporter's config; the application is not needed by this reporter. */
    public void init(Application application, BaseReportConfig config) {
        this.config = config;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Starts timing the source. */
    public void startMetric(String source) {
        if (source != null) {
            started.put(source, SystemClock.elapsedRealtime());
        }
    }

    /** Stops timing the source and adds the time to its total. */
    public void stopMetric(String source) {
        Long start = source == null ? null : started.remove(source);
        if (start == null) {
            return;
        }
        long total = shownMillis.merge(source, SystemClock.elapsedRealtime() - start, Long::sum);
        if (debugMode) {
            Log.d(TAG, source + " shown " + total + "ms");
        }
    }

    /** The metrics of one source, to report. */
    public MetricsManager getMetrics(String source) {
        return new MetricsManager(source);
    }

    /** Writes this source's total shown time and the current page info to the log. */
    public void report() {
        BaseReportConfig reportConfig = INSTANCE.config;
        Long total = source == null ? null : INSTANCE.shownMillis.get(source);
        String page = "";
        if (reportConfig != null) {
            try {
                page = reportConfig.getPageInfoJson();
            } catch (RuntimeException e) {
                page = "";
            }
        }
        Log.i(TAG, source + " shown " + (total == null ? 0 : total) + "ms " + page);
    }
}
