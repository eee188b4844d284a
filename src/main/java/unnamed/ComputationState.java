/*
 * Immutable value recording where one computation stands: its state name, a version, an optional
 * link to a previous buffer entry, and the timestamp and event id where it started. Instances come
 * only from the static factories, which all funnel through create into the private constructor.
 * Equality and hashing cover all five fields, so states that differ only in start event or buffer
 * link are distinct.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Objects;

public class ComputationState {
    private final String stateName;
    @Nullable
    private final NodeId previousBufferEntry;
    private final Version2 version;
    /**
     * ofName and ofNameAndVersion set this to -1.
     */
    private final long startTimestamp;

    @Nullable
    private final EventId startEventId;

    /**
     * Takes startEventId before startTimestamp, the reverse of create's parameter order.
     */
    private ComputationState(String currentStateName, @Nullable NodeId previousBufferEntry, Version2 version, @Nullable EventId startEventId, long startTimestamp) {
        this.stateName = currentStateName;
        this.version = version;
        this.startTimestamp = startTimestamp;
        this.previousBufferEntry = previousBufferEntry;
        this.startEventId = startEventId;
    }

    public String getStateName() {
        return stateName;
    }

    public NodeId getPreviousBufferEntry() {
        return previousBufferEntry;
    }

    public EventId getStartEventId() {
        return startEventId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public Version2 getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ComputationState{" +
                "currentStateName='" + stateName + '\'' +
                ", version=" + version +
                ", startTimestamp=" + startTimestamp +
                ", previousBufferEntry=" + previousBufferEntry +
                ", startEventID=" + startEventId +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComputationState) {
            ComputationState other = (ComputationState) obj;
            // The primitive timestamp is compared with ==; the four reference fields go through
            // Objects.equals, so matching nulls count as equal.
            return Objects.equals(stateName, other.stateName) &&
                    Objects.equals(version, other.version) &&
                    startTimestamp == other.startTimestamp &&
                    Objects.equals(startEventId, other.startEventId) &&
                    Objects.equals(previousBufferEntry, other.previousBufferEntry);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(stateName, version, startTimestamp, startEventId, previousBufferEntry);
    }

    /**
     * Delegates with a fresh Version2(1), so the result has no buffer entry, no start event and
     * start timestamp -1.
     */
    public static ComputationState ofName(String currentStateName) {
        return ComputationState.ofNameAndVersion(currentStateName, new Version2(1));
    }

    public static ComputationState ofNameAndVersion(String currentStateName, Version2 version) {
        return create(currentStateName, null, version, -1L, null);
    }

    /**
     * Reorders the last two arguments into the constructor's order, so callers never see the
     * swapped signature.
     */
    public static ComputationState create(String currentStateName, NodeId previousBufferEntry, Version2 version, long startTimestamp, EventId startEventId) {
        return new ComputationState(currentStateName, previousBufferEntry, version, startEventId, startTimestamp);
    }
}
