/*
 * Holds shared state for a task: result and error lists, a single-count latch, a cancel flag, the
 * worker thread, a start time and counters.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class TaskResultHolder<T, U extends TaskResultHolder<T, U>> implements DisposableResource {
	protected final List<T> results;
	protected final List<Throwable> errors;
	protected final CountDownLatch latch;
	protected boolean cancelled;
	protected Thread worker;
	protected long startTime;
	protected int errorCount;
	protected int sampleCount;

	public TaskResultHolder() {
		this.results = new CountingList<>();
		this.errors = new CountingList<>();
		// With a count of one, a single countDown releases every waiter.
		this.latch = new CountDownLatch(1);
	}

}
