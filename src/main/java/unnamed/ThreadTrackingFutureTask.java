/*
 * Runs a wrapped Runnable while recording the executing thread in runner and clears it afterwards;
 * on failure it also marks itself disposed and passes the error to the global handler.
 */
package unnamed;

public final class ThreadTrackingFutureTask extends FutureDisposable implements Runnable {

    private static final long serialVersionUID = 1811839108042568751L;

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            lazySet(FutureDisposable.DISPOSED);
            RxJavaPlugins.onError(ex);
        }
    }

    public ThreadTrackingFutureTask(Runnable runnable) {
        super(runnable);
    }
}
