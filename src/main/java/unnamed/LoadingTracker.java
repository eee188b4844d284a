/*
 * Static hooks for activity, fragment and support-v4 fragment results. Each start method logs a
 * labelled message and calls LoadingMonitor.begin; each end method logs its label and calls
 * LoadingMonitor.finish. The hooks differ only in the label they log.
 */
package unnamed;

public class LoadingTracker {

    public static void traceStartActivity() {
        TraceLogger.log("onActivityResult start activity");
        LoadingMonitor.begin();
    }

    public static void traceEndActivity() {
        TraceLogger.log("onActivityResult end activity");
        LoadingMonitor.finish();
    }

    public static void traceStartFragment() {
        TraceLogger.log("onActivityResult start fragment");
        LoadingMonitor.begin();
    }

    public static void traceEndFragment() {
        TraceLogger.log("onActivityResult end fragment");
        LoadingMonitor.finish();
    }

    public static void traceStartFragmentV4() {
        TraceLogger.log("onActivityResult start fragment_v4");
        LoadingMonitor.begin();
    }

    public static void traceEndFragmentV4() {
        TraceLogger.log("onActivityResult end fragment_v4");
        LoadingMonitor.finish();
    }
}
