/*
 * Models a named unit of work that sorts by priority and then by an assigned sequence number, runs
 * through execute, and reports to a callback. Subclasses supply runTask and may override
 * onConflict, which does nothing here.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.sankuai.android.jarvis.Priority;

public abstract class PriorityTask implements Comparable<PriorityTask> {
    private final String name;

    private int priority;

    private long sequence;

    private TaskCallback callback;

    public PriorityTask(@NonNull String name) {
        this(name, 0);
    }

    public PriorityTask(@NonNull String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    protected abstract void runTask();

    @Nullable
    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public TaskCallback getCallback() {
        return callback;
    }

    protected void onConflict(PriorityTask newTask) {

    }

    // Higher priority first; equal priority falls back to the sequence order.
    @Override
    public int compareTo(PriorityTask newTask) {
        // Subtracting this priority from the other's puts higher priorities first: with this at 5
        // and the other at 2, 2 - 5 = -3, so this sorts earlier.
        int rv = newTask.getPriority() - getPriority();
        if (rv != 0) {
            return rv;
        }
        // On a tie, the lower sequence comes first; sequence is 0 until setSequence is called.
        return (int) (this.sequence - newTask.sequence);
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        return name;
    }

    protected void execute(ResultCallback8 callback) {
        try {
            runTask();
            // onSuccess runs inside the try, so an exception it throws is also passed to onError.
            callback.onSuccess();
        } catch (Throwable e) {
            callback.onError(e);
        }
    }

    protected void rethrow(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            // Runtime exceptions are rethrown unchanged; any other Throwable is wrapped so the
            // method can throw it without a throws clause.
            throw (RuntimeException) throwable;
        } else {
            throw new RuntimeException(throwable);
        }
    }
}
