/*
 * Receives a task result and passes it, wrapped with this dispatcher in a CallbackRunnable3, to
 * the executor, which decides the thread it runs on.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCompletionDispatcher<TResult> implements ResultCallback18<TResult> {
	public final Object lock = new Object();
	public Listener<TResult> task;
	public Executor executor;

	public TaskCompletionDispatcher(Executor executor, Listener<TResult> task) {
		this.task = task;
		this.executor = executor;
	}

	@Override
	public final void onResult(TaskResult taskResult) {
		this.executor.execute(new CallbackRunnable3(this, taskResult));
	}
}
