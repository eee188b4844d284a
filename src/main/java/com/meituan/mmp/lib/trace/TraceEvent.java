/*
 * Defines timestamped trace events: instant events mark one moment, and span events carry a start
 * and an end. mergeSorted returns a new list of both inputs ordered by the raw timestamp field.
 * The sort is stable, so ties keep c1 entries before c2 entries. For spans that field is the end
 * time, even though getTimestamp returns the duration.
 */
package com.meituan.mmp.lib.trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class TraceEvent {
    public String name;
    public long timestamp;

    public TraceEvent(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static List<TraceEvent> mergeSorted(Collection<TraceEvent> c1, Collection<TraceEvent> c2) {
        List<TraceEvent> list = new ArrayList<>(c1.size() + c2.size());
        list.addAll(c1);
        list.addAll(c2);
        Collections.sort(list, (e1, e2) -> Long.compare(e1.timestamp, e2.timestamp));
        return list;
    }

    public static class InstantEvent extends TraceEvent {
        public InstantEvent(String name, long ts) {
            super(name, ts);
        }

        public InstantEvent(String name) {
            this(name, System.currentTimeMillis());
        }
    }

    public static class SpanEvent extends TraceEvent {
        public long startTime;

        public SpanEvent(String name, long endTime, long startTime) {
            super(name, endTime);
            this.startTime = startTime;
        }

        /**
         * Uses the current time as the end and the argument as the start.
         */
        public SpanEvent(String name, long time) {
            this(name, System.currentTimeMillis(), time);
        }

        // 返回跨度时长
        @Override
        public long getTimestamp() {
            // A start of 1000 and an end of 1600 give 600.
            return timestamp - startTime;
        }

        public static class EmptySpan extends SpanEvent {
            /**
             * The name is null and the start is 0, while the end is the current time, so
             * getTimestamp returns that time in full.
             */
            protected EmptySpan() {
                super(null, 0L);
            }
        }
    }
}
