/*
 * Runnable base ordered by its public priority field, default 5, with lower values sorting first
 * in natural order.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 支持优先级的Runnable
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    protected String tag;
    protected String description;
    public int priority = 5;

    @Override
    public int compareTo(@NonNull PriorityRunnable another) {
        return priority - another.priority;
    }

}
