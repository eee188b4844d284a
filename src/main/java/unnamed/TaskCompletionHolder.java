/*
 * Producer side of a task. It owns a TaskImpl, exposes it as a Task5, and completes it with either
 * a result or an exception; each setter returns whatever trySetResult or trySetException reports.
 */
package unnamed;

public final class TaskCompletionHolder<TResult> {
	private final TaskImpl<TResult> source;

	public final Task5<TResult> getTask() {
		return source;
	}

	public final boolean setException(final Exception exception) {
		return source.trySetException(exception);
	}

	public final boolean setResult(final TResult tResult) {
		return source.trySetResult(tResult);
	}

	public TaskCompletionHolder() {
		this.source = new TaskImpl<>();
	}
}
