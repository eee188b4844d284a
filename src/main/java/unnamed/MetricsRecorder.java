/*
 * Every call checks the flag again. When it is off, starts return one shared placeholder span
 * instead of opening a span, and added spans are dropped. getSpans returns the parent's spans
 * followed by the separately kept javaMethod spans.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时的 Trace 收集，javaMethod 类别单独记录。
 * 有开关功能，关闭时不记录。
 */
public class MetricsRecorder extends SpanRouter {
    /**
     * One instance is reused for every start made while recording is off, so callers never get
     * null.
     */
    private final TraceEvent dummyMetric = new TraceEvent("dump", "d");
    private final SyncRecordList javaMethodRecorder = new SyncRecordList();
    private final ThreadSafeFlag switcher;

    public MetricsRecorder(ThreadSafeFlag switcher) {
        this.switcher = switcher;
    }

    @Override
    public void addSpan(TraceEvent span) {
        boolean isOpen = switcher.get();
        if (!isOpen) {
            return;
        }
        if ("javaMethod".equals(span.getCategory())) {
            javaMethodRecorder.add(span);
        } else {
            super.addSpan(span);
        }
    }

    @Override
    public TraceEvent startSpan(String categoryId) {
        boolean isOpen = switcher.get();
        if (!isOpen) {
            return dummyMetric;
        }
        return super.startSpan(categoryId);
    }

    @Override
    public TraceEvent startSpanAt(String categoryId, long timeInMillis) {
        boolean isOpen = switcher.get();
        if (!isOpen) {
            return dummyMetric;
        }
        return super.startSpanAt(categoryId, timeInMillis);
    }

    @Override
    public List<TraceEvent> getSpans() {
        List<TraceEvent> all = new ArrayList<>();
        // A new list is built on each call, so callers can change it without touching either
        // underlying store.
        all.addAll(super.getSpans());
        all.addAll(javaMethodRecorder.getRecords());
        return all;
    }
}
