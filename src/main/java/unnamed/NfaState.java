/*
 * Holds the partial and completed matches of a matching run in two priority queues ordered by
 * ORDER, plus a changed flag that callers set and clear. ORDER sorts states by the timestamp of
 * their start event and then by its id, and places states with no start event last. Equality and
 * hashing compare the arrays the two queues return, element by element in that array order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;

public class NfaState {
    public static final Comparator<ComputationState> ORDER = new Comparator<ComputationState>() {
        @Override
        public int compare(ComputationState sn1, ComputationState sn2) {
            // A missing start event counts as Long.MAX_VALUE, so a state starting at timestamp 5
            // sorts before one with no start event, and two states with none tie here.
            int evComp = Long.compare(sn1.getStartEventId()!=null?sn1.getStartEventId().getTimestamp():Long.MAX_VALUE,sn2.getStartEventId()!=null?sn2.getStartEventId().getTimestamp():Long.MAX_VALUE);

            // On a timestamp tie the start event ids decide, with a missing event counted as
            // Integer.MAX_VALUE.
            return evComp != 0 ? evComp :
                    Integer.compare(sn1.getStartEventId()!=null?sn1.getStartEventId().getId():Integer.MAX_VALUE,sn2.getStartEventId()!=null?sn2.getStartEventId().getId():Integer.MAX_VALUE);
        }
    };
    private Queue<ComputationState> partialMatches;
    private Queue<ComputationState> completedMatches;
    private boolean stateChanged;

    public NfaState(Iterable<ComputationState> startingStates) {
        // 11 is only the initial capacity, and the queue grows as entries are added.
        this.partialMatches = new PriorityQueue<>(11, ORDER);
        Iterator<ComputationState> iterator = startingStates.iterator();

        while(iterator.hasNext()) {
            ComputationState startingState = iterator.next();
            this.partialMatches.add(startingState);
        }

        this.completedMatches = new PriorityQueue<>(11, ORDER);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            NfaState nfaState = (NfaState)o;
            return Arrays.equals(this.partialMatches.toArray(), nfaState.partialMatches.toArray()) && Arrays.equals(this.completedMatches.toArray(), nfaState.completedMatches.toArray());
        } else {
            return false;
        }
    }

    /**
     * Returns the live queue rather than a copy, so changes the caller makes show up in this
     * state's equality and hash.
     */
    public Queue<ComputationState> getCompletedMatches() {
        return this.completedMatches;
    }

    public Queue<ComputationState> getPartialMatches() {
        return this.partialMatches;
    }

    public boolean isStateChanged() {
        return this.stateChanged;
    }

    public void resetStateChanged() {
        this.stateChanged = false;
    }

    /**
     * Replaces the queue object itself, so from then on the order comes from the given queue's
     * comparator, which need not be ORDER.
     */
    public void setPartialMatches(PriorityQueue<ComputationState> partialMatches) {
        this.partialMatches = partialMatches;
    }

    public void markStateChanged() {
        this.stateChanged = true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(this.partialMatches.toArray()), Arrays.hashCode(this.completedMatches.toArray()));
    }

    @Override
    public String toString() {
        return "NFAState{partialMatches=" + this.partialMatches + ", completedMatches=" + this.completedMatches + ", stateChanged=" + this.stateChanged + '}';
    }
}
