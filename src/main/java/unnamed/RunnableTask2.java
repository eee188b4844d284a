/*
 * Callable that runs a Runnable on the calling thread. It records that thread in runner during the
 * run, then marks itself DISPOSED.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableTask2 extends FutureDisposable implements Callable<Void> {

	private static final long serialVersionUID = 1811839108042568751L;

	@Override
	public Void call() throws Exception {
		// The DISPOSED mark and the reset of runner to null sit in finally, so both happen even if
		// run throws.
		this.runner = Thread.currentThread();
		try {
			this.runnable.run();
		} finally {
			this.lazySet(FutureDisposable.DISPOSED);
			this.runner = null;
		}
		return null;
	}

	public RunnableTask2(final Runnable runnable) {
		super(runnable);
	}
}
