package unnamed;

/**
 * Represents the producer side of a {@link TaskResult}. Handles state change and completion of the task.
 */

public class TaskCompletionSource<TResult> {

    /**
     * Creates a new TaskCompletionSource that has a Task in the unfinished state.
     */
    public TaskCompletionSource() {
        task = new TaskResult();
    }

    /**
     * Completes the {@link TaskResult} with a specified error {@link Exception}. Does nothing if the
     * {@link TaskResult} is already completed.
     */
    public void setException(Exception e) {
        // Only the first completion counts. Waiters on the lock are woken, and listeners are
        // notified while the lock is still held.
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.exception = e;
                task.lock.notifyAll();
                task.notifyCompletion();
            }
        }
    }

    /**
     * Completes the {@link TaskResult} with a specified result. Does nothing if the {@link TaskResult} is
     * already completed.
     */
    public void setResult(TResult result) {
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyCompletion();
            }
        }
    }

    /**
     * Consumers observe this task. This source is its only writer.
     */
    public final TaskResult task;
}
