package unnamed;

/**
 * Told when a push task completes, with the task's result.
 */
public interface Listener<TResult> {

    void onResult(TaskResult<TResult> result);
}
