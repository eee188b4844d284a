package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current Future. DISPOSED and CANCELLED are terminal markers that are never replaced
 * once set.
 */
abstract class FutureDisposable extends AtomicReference<Future<?>> implements DisposableResource {
	private static final long serialVersionUID = 1811839108042568751L;

	/**
	 * Marker after which futures passed to {@link #setFuture(Future)} are ignored.
	 */
	protected static final FutureTask<Void> DISPOSED = new FutureTask<>(sn4.b, null);
	/**
	 * Marker set by {@link #dispose()}; futures passed afterwards are cancelled.
	 */
	protected static final FutureTask<Void> CANCELLED = new FutureTask<>(sn4.b, null);

	/**
	 * The runnable we are serving.
	 */
	protected final Runnable runnable;
	/**
	 * The runner thread we use to help cancelling the Future.
	 */
	protected Thread runner;

	FutureDisposable(Runnable runnable) {
		this.runnable = runnable;
	}

	/**
	 * Sets the Future for this upstream deferred task.
	 * @param f the upstream task
	 */
	public final void setFuture(Future<?> f) {
		// Retries when another thread changes the reference between get and compareAndSet.
		for (;;) {
			Future<?> current = get();
			if (current == DISPOSED) {
				return;
			}
			if (current == CANCELLED) {
				// The task is interrupted only when cancelled from a thread other than runner.
				f.cancel(runner != Thread.currentThread());
				return;
			}
			if (compareAndSet(current, f)) {
				return;
			}
		}
	}

	@Override
	public final void dispose() {
		Future<?> current = get();
		if (current != DISPOSED && current != CANCELLED) {
			if (compareAndSet(current, CANCELLED)) {
				// A null here means no future was set yet; setFuture will see CANCELLED and cancel
				// it.
				if (current != null) {
					current.cancel(runner != Thread.currentThread());
				}
			}
		}
	}
}
