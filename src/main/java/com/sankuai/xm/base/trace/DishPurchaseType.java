package com.sankuai.xm.base.trace;

/**
 * The trace context of a thread: the trace id that work started on that thread belongs to.
 * Trace.currentContext() hands it out, and a task wrapped by Trace carries it to the thread
 * that runs the task.
 */
public class DishPurchaseType {
    private final long traceId;

    public DishPurchaseType(long traceId) {
        this.traceId = traceId;
    }

    /**
     * The id of the trace this context belongs to.
     */
    public long getTraceId() {
        return traceId;
    }
}
