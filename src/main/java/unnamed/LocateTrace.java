package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named timer for how long a task (a page start, a location fix) takes: it starts when made,
 * records the time elapsed at each named step, and reports the steps (to the log, tag
 * "LocateTrace") when asked and when stopped. Traces started by name can be found by that name
 * until stopped.
 */
public final class LocateTrace {

    private static final String TAG = "LocateTrace";
    private static final ConcurrentHashMap<String, LocateTrace> RUNNING = new ConcurrentHashMap<>();

    private final String name;
    private final long startTime;
    private final List<String> steps = new ArrayList<>();
    private boolean stopped;

    private LocateTrace(String name) {
        this.name = name;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /** Starts a trace with the given name. */
    public static LocateTrace create(String name) {
        return new LocateTrace(name);
    }

    /**
     * Starts a trace with the given name; when {@code register} is true it can then be found by
     * {@link #find} and marked by {@link #addTag(String, String)} until stopped.
     */
    public static LocateTrace report(String name, boolean register) {
        LocateTrace trace = new LocateTrace(name);
        if (register && name != null) {
            RUNNING.put(name, trace);
        }
        return trace;
    }

    /** The running trace started under this name, or null. */
    public static LocateTrace find(String name) {
        return name == null ? null : RUNNING.get(name);
    }

    /** Records step {@code tag} on the running trace named {@code name}, if there is one. */
    public static void addTag(String name, String tag) {
        LocateTrace trace = find(name);
        if (trace != null) {
            trace.addTag(tag);
        }
    }

    /** Records the time elapsed since the start under the step name. */
    public synchronized void addTag(String tag) {
        if (!stopped) {
            steps.add(tag + "=" + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }
    }

    /** Records a step (see {@link #addTag(String)}) and returns this trace, to report it next. */
    public LocateTrace step(String tag) {
        addTag(tag);
        return this;
    }

    /** Reports the steps recorded so far. */
    public synchronized void report() {
        Log.i(TAG, name + " " + steps);
    }

    /** Ends the trace: records the total time, reports it and forgets the name. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        addTag("end");
        stopped = true;
        report();
        if (name != null) {
            RUNNING.remove(name, this);
        }
    }
}
