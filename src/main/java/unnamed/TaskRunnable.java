/*
 * Runnable base whose run calls execute. If execute throws an Exception, the exception goes to the
 * optional TaskCompletionHolder instead of escaping run.
 */
package unnamed;

/**
 * 对Runnable的包装
 */
public abstract class TaskRunnable implements Runnable {

	private final TaskCompletionHolder<?> taskSource;

	TaskRunnable() {
		this.taskSource = null;
	}

	public TaskRunnable(final TaskCompletionHolder<?> taskSource) {
		this.taskSource = taskSource;
	}

	@Override
	public final void run() {
		try {
			execute();
		} catch (final Exception ex) {
			// With no holder, from the no-argument constructor, the exception is dropped.
			if (this.taskSource != null) {
				this.taskSource.setException(ex);
			}
			return;
		}
	}

	protected abstract void execute();

	final TaskCompletionHolder<?> getTaskSource() {
		return this.taskSource;
	}
}
