/*
 * Result callback that hands each task result whose isSuccessful is false to an executor as a
 * TaskCompletionRunnable built with this dispatcher; successful results are ignored.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCompletionDispatcher2<TResult> implements ResultCallback18<TResult>
{
	public final Object lock = new Object();
	public Awaitable listener;
	public Executor executor;
	
	public TaskCompletionDispatcher2(Executor executor, Awaitable listener)
	{
		this.listener = listener;
		this.executor = executor;
	}
	
	@Override
	public final void onResult(TaskResult<TResult> task)
	{
		if (task.isSuccessful())
		{
			return;
		}
		task.isCanceled();
		// The runnable executes on the given executor, not on the thread that delivered the
		// result.
		this.executor.execute(new TaskCompletionRunnable(this, task));
	}
}
