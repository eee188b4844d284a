/*
 * Gives each instance a sequence number in creation order, counted separately for each concrete
 * class, and orders instances by that number. The name is used only as the string form.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PriorityItem {
    // per-class counter giving each new instance the next sequence number
    private static final Map<Class<?>, Integer> instanceCounts = new ConcurrentHashMap<>();
    private final String name;
    private final int sequence;
    public PriorityItem(@NonNull final String name) {
        Integer sequence;
        // The read and the increment must happen as one step; otherwise two constructors running
        // together could read the same count and both get the same sequence.
        synchronized (instanceCounts) {
            // The key is the runtime class, so each subclass has its own counter: the first
            // instance of each class gets 0, the next gets 1.
            sequence = instanceCounts.get(getClass());
            if (sequence == null) {
                sequence = 0;
            }
            instanceCounts.put(getClass(), sequence + 1);
        }

        this.name = name;
        this.sequence = sequence;
    }
    public int compareTo(final PriorityItem that) {
        // An item created third (sequence 2) compared with one created sixth (5) gives 2 - 5 = -3,
        // which means it comes earlier.
        return this.sequence - that.sequence;
    }

    public boolean isNotBefore(final PriorityItem that) {
        return compareTo(that) >= 0;
    }

    @Override
    public @NonNull String toString() {
        return name;
    }
}
