package unnamed;

/**
 * The pump of a task queue on its own worker thread: runs the pending tasks, then the due
 * scheduled ones, then sleeps until the next one is due or until a new post wakes it through
 * stop(). Interrupting the worker thread ends the loop.
 */
public class ThreadTaskExecutor extends AbstractPump {

    private final Object monitor = new Object();
    private boolean signalled;

    @Override
    protected void loop() {
        AbstractTaskQueue queue = state.getTask();
        if (queue == null) {
            return;
        }
        state.setRunning(true);
        try {
            while (!Thread.currentThread().isInterrupted()) {
                queue.runLoop();
                long wait = queue.nextWaitTime();
                synchronized (monitor) {
                    if (!signalled) {
                        monitor.wait(Math.max(wait, 1L));
                    }
                    signalled = false;
                }
            }
        } catch (InterruptedException e) {
            state.setExitCode(-1);
        } finally {
            state.setRunning(false);
        }
    }

    @Override
    protected void onStop() {
        synchronized (monitor) {
            signalled = true;
            monitor.notifyAll();
        }
    }
}
