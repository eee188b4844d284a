package unnamed;

import android.os.Trace;

/**
 * Marks named sections of the mini-program's load and bridge work in the system trace; each
 * begin is closed by an end on the same thread.
 */
public final class TraceLog {

    private TraceLog() {
    }

    /** Opens a trace section with the given name. */
    public static void begin(String name) {
        Trace.beginSection(name);
    }

    /** Closes the section most recently opened on this thread. */
    public static void end() {
        Trace.endSection();
    }

    /** Closes the section most recently opened on this thread, which began under the given name. */
    public static void end(String name) {
        Trace.endSection();
    }
}
