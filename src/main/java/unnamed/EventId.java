/*
 * Identifies an event by a sequence number and a timestamp, and orders ids by timestamp first and
 * then by sequence. equals and hashCode use the same two fields, so equal ids also compare as
 * zero.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public class EventId implements Comparable<EventId> {

    public static final Comparator<EventId> COMPARATOR = new Comparator<EventId>() {
        @Override
        public int compare(EventId lhs, EventId rhs) {
            // A null side gets the largest timestamp, so nulls sort after non-null ids. For
            // example, a null against an id with timestamp 5 gives a positive result.
            long lhsTime = lhs != null ? lhs.getTimestamp() : Long.MAX_VALUE;
            long rhsTime = rhs != null ? rhs.getTimestamp() : Long.MAX_VALUE;

            int timeComparison = Long.compare(lhsTime, rhsTime);
            if (timeComparison != 0) {
                return timeComparison;
            }

            // Reached only when the timestamps tie, and the same null rule applies to the
            // sequence.
            int lhsId = lhs != null ? lhs.getSequence() : Integer.MAX_VALUE;
            int rhsId = rhs != null ? rhs.getSequence() : Integer.MAX_VALUE;

            return Integer.compare(lhsId, rhsId);
        }
    };

    private final int sequence;
    /**
     * The timestamp is a value set at creation
     */
    private final long timestamp;

    public EventId(int sequence, long timestamp) {
        this.sequence = sequence;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventId eventId = (EventId) o;

        return sequence == eventId.sequence && timestamp == eventId.timestamp;

    }

    @Override
    public int compareTo(EventId rhs) {
        // The comparator handles null, so compareTo(null) returns a result instead of throwing.
        return COMPARATOR.compare(this, rhs);
    }

    public int getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {

        return Objects.hash(sequence, timestamp);

    }

    @Override
    public String toString() {
        return "EventId{" +
                "id=" + sequence +
                ", timestamp=" + timestamp +
                '}';
    }
}
