/*
 * Keeps trace events in three separate stores chosen by category. startSpan and startSpanAt build
 * new events themselves, give each an id from its hash code, and record it right away through add.
 * getSpans joins the three stores into one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each TraceEvent to a store chosen by its category:
 * "js", "cpp", or the default store for all other categories.
 */
public class SpanRouter implements RecordCollector, ModuleDispatch {
    /**
     * Recorders for different span categories
     */
    private final SyncRecordList defaultStore;
    private final SyncRecordList jsStore;
    private RecordCollector cppStore; //cpp数据
    public SpanRouter() {
        this.defaultStore = new SyncRecordList();
        this.jsStore = new SyncRecordList();
        this.cppStore = new SyncRecordList();
    }

    @Override
    public void add(TraceEvent event) {
        String category = event.getCategory();
        // Category matching is exact and case-sensitive; a null category goes to defaultStore
        // because the literal is the receiver of equals.
        if ("js".equals(category)) {
            this.jsStore.add(event);
        } else if ("cpp".equals(category)) {
            this.cppStore.add(event);
        } else {
            this.defaultStore.add(event);
        }
    }

    @Override
    public TraceEvent startSpan(String category) {
        TraceEvent event = new TraceEvent(category, "i");
        // The id is the event's hashCode, so two events get the same id if their hash codes
        // collide.
        event.setEventId(event.hashCode());
        this.add(event);
        return event;
    }

    @Override
    public TraceEvent startSpanAt(String category, long timestamp) {
        TraceEvent event = new TraceEvent(category, "i", timestamp);
        event.setEventId(event.hashCode());
        this.add(event);
        return event;
    }

    @Override
    public List<TraceEvent> getSpans() {
        // Builds a new list on every call, ordered default, then js, then cpp, not by time.
        List<TraceEvent> events = new ArrayList<>();
        events.addAll(this.defaultStore.getSpans());
        events.addAll(this.jsStore.getSpans());
        events.addAll(this.cppStore.getSpans());
        return events;
    }
}
