package unnamed;

public class SignalWaiter {

    private Object lock = new Object();
    /**
     * Counting signals keeps a signal sent before await from being lost.
     */
    private long signalCount = 0;

    /**
     * Notify the waiter to continue
     */
    public void signal() {
        synchronized (lock) {
            signalCount++;
            lock.notify();
        }
    }

    /**
     * Continues the calling thread if {@link #signal()} was called, or after a timeout has ellapsed.
     *
     * @param timeout the amounut of time to wait on the signal
     */
    public void await(long timeout) {
        synchronized (lock) {
            if (signalCount == 0) {
                waitFor(timeout);
            }
            // Reset after waking, so several signals count as one wakeup.
            signalCount = 0;
        }
    }

    // must be called from synchronized(lock)
    private void waitFor(long timeout) {
        try {
            // A timeout of zero or less returns at once instead of waiting without limit.
            if (timeout > 0) {
                lock.wait(timeout);
            }
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
        }
    }
}
