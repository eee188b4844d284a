package unnamed;

/**
 * The trace a piece of work belongs to, carried from the thread that schedules the work to the
 * thread that runs it (see Runnables.captureSpan / enterSpan). The context is the trace's data;
 * error is set when the traced work failed.
 */
public class TraceSpan {
    private Object context;
    private volatile boolean active;
    private volatile Throwable error;

    public TraceSpan(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    public Throwable getError() {
        return error;
    }

    void setError(Throwable error) {
        this.error = error;
    }
}
