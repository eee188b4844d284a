/*
 * Keeps one TraceSpan for lifecycle events and forwards it to Runnables on resume, pause and
 * error; it stays null until a bind finds a span.
 */
package unnamed;

public class SessionHolder2 {

    private TraceSpan traceSpan;

    public void bindSession() {
        TraceSpan newSpan = Runnables.current();
        if (newSpan == null) {
            return;
        }
        if (traceSpan == null) {
            traceSpan = newSpan;
        } else {
            // Later binds copy the new context into the held span rather than replacing it.
            traceSpan.setContext(newSpan.getContext());
        }
    }

    public void onResume() {
        Runnables.resume(traceSpan);
    }

    public void onPause() {
        Runnables.pause(traceSpan);
    }

    public void onError(Throwable t) {
        Runnables.fail(traceSpan, t);
    }
}
