/*
 * Hands a finished task to a listener on the given executor. onResult drops results that are not
 * yet complete and wraps complete ones in a CompletionRunnable that runs on that executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements ResultCallback18<TResult> {
    public ResultCallback13<TResult> listener;
    public Executor executor;
    public final Object lock = new Object();

    public CompleteDispatcher(Executor executor, ResultCallback13<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onResult(TaskResult task) {
        if (!task.isComplete()) {
            return;
        }
        task.assertComplete();
        executor.execute(new CompletionRunnable(this, task));
    }
}
