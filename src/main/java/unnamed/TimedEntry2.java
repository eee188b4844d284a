/*
 * Models named entries with a millisecond timestamp, in two kinds. Stamp marks a point in time.
 * Span also records a start time and reports the elapsed time from getTimestamp. mergeSorted
 * copies two collections into a new list ordered by the raw timestamp field rather than by
 * getTimestamp, so a Span is placed by its timestamp and not by its duration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class TimedEntry2 {

    public String name;
    public long timestamp;

    public TimedEntry2(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public static List<TimedEntry2> mergeSorted(Collection<TimedEntry2> list1, Collection<TimedEntry2> list2) {
        List<TimedEntry2> entries = new ArrayList<>(list1.size() + list2.size());
        entries.addAll(list1);
        entries.addAll(list2);
        // Collections.sort is stable, so entries with equal timestamps keep list1 items ahead of
        // list2 items.
        Collections.sort(entries, new Comparator<TimedEntry2>() {
            @Override
            public int compare(TimedEntry2 a, TimedEntry2 b) {
                return Long.compare(a.timestamp, b.timestamp);
            }
        });
        return entries;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class Span extends TimedEntry2 {
        public long startTime;

        public Span(String name, long timestamp, long startTime) {
            super(name, timestamp);
            this.startTime = startTime;
        }

        /**
         * The timestamp is taken as the current time, so the span runs from startTime to the
         * moment of construction.
         */
        public Span(String name, long startTime) {
            this(name, System.currentTimeMillis(), startTime);
        }

        @Override
        public long getTimestamp() {
            // With timestamp 5000 and startTime 3000, this returns 2000.
            return this.timestamp - this.startTime;
        }
    }

    public static class Stamp extends TimedEntry2 {
        public Stamp(String name, long timestamp) {
            super(name, timestamp);
        }

        public Stamp(String name) {
            this(name, System.currentTimeMillis());
        }
    }

}
