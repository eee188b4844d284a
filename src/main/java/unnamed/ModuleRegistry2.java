/*
 * Static holder sharing one SpanRouter, returned as the ModuleDispatch and queried for trace
 * spans, alongside a MetricsRecorder built on a shared ThreadSafeFlag.
 */
package unnamed;

import java.util.List;

public final class ModuleRegistry2 {

    private static final ThreadSafeFlag sharedConfig = new ThreadSafeFlag();

    private static final SpanRouter dispatcher = new SpanRouter();

    private static final MetricsRecorder runner = new MetricsRecorder(sharedConfig);

    public static List<TraceEvent> getItems() {
        return dispatcher.getSpans();
    }

    public static ModuleDispatch getDispatcher() {
        return dispatcher;
    }
}
