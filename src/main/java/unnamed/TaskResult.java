package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The consumer side of a push task: holds the task's result or its exception once it completes,
 * and tells the listeners added to it. TaskCompletionSource completes it (under lock) and then
 * calls notifyCompletion.
 */
public class TaskResult<TResult> {

    public final Object lock = new Object();

    public boolean completed;

    public boolean canceled;

    public TResult result;

    public Exception exception;

    private final List<ResultCallback18<TResult>> listeners = new ArrayList<>();

    /** Adds a listener; it is told at once when the task has already completed. */
    public TaskResult<TResult> addListener(ResultCallback18<TResult> listener) {
        boolean done;
        synchronized (lock) {
            done = completed;
            if (!done) {
                listeners.add(listener);
            }
        }
        if (done) {
            listener.onResult(this);
        }
        return this;
    }

    /** Tells every listener that the task has completed, once. */
    public void notifyCompletion() {
        List<ResultCallback18<TResult>> toNotify;
        synchronized (lock) {
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultCallback18<TResult> listener : toNotify) {
            listener.onResult(this);
        }
    }

    /** Marks the task completed, when it is not yet, and tells the listeners. */
    public void complete() {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            lock.notifyAll();
        }
        notifyCompletion();
    }

    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    /** Throws when the task has not completed yet. */
    public void assertComplete() {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** True when the task completed without an exception and was not canceled. */
    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && !canceled && exception == null;
        }
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public TResult getData() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
