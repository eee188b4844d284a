package unnamed;

import android.os.Trace;

/**
 * Marks the start and end of result handling (onActivityResult of Activities and Fragments) as
 * trace sections, so that the time each one takes shows in a system trace. Each start call must
 * be followed by its end call on the same thread.
 */
public class ActivityResultTracker {

    private static final String SECTION = "onActivityResult";

    public static void traceStartActivity() {
        Trace.beginSection(SECTION);
    }

    public static void traceEndActivity() {
        Trace.endSection();
    }

    public static void traceStartFragment() {
        Trace.beginSection(SECTION);
    }

    public static void traceEndFragment() {
        Trace.endSection();
    }

    public static void traceStartFragmentV4() {
        Trace.beginSection(SECTION);
    }

    public static void traceEndFragmentV4() {
        Trace.endSection();
    }

    public static void traceBegin() {
        Trace.beginSection(SECTION);
    }

    public static void traceEnd() {
        Trace.endSection();
    }

    public static void begin() {
        Trace.beginSection(SECTION);
    }

    public static void end() {
        Trace.endSection();
    }
}
