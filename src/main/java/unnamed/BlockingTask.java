/*
 * Runs compute on another thread, either a Handler's looper or the shared background executor, and
 * blocks the caller until the task hands back a value through setResult. The caller holds lock
 * while submitting and waiting, and setResult must take the same lock to notify. Because of this,
 * the notify can only land after wait has released the lock.
 */
package unnamed;

import android.os.Handler;

public abstract class BlockingTask<R> {

    boolean runOnCaller;
    private R result;

    private Object lock = new Object();

    private Runnable task;

    public BlockingTask() {
        this(null, false);
    }

    public BlockingTask(R r, boolean runOnCaller) {
        this.runOnCaller = runOnCaller;
        task = new Runnable() {
            @Override
            public final void run() {
                try {
                    if (BlockingTask.this.runOnCaller) {
                        BlockingTask.this.compute();
                    } else {
                        setResult(BlockingTask.this.compute());
                    }
                } catch (RuntimeException e) {
                    // On a runtime failure, the current result (the constructor's default) is
                    // delivered so the waiting caller wakes up; the exception is then rethrown on
                    // the worker thread.
                    setResult(BlockingTask.this.result);
                    throw e;
                }
            }
        };
        result = r;
    }

    public abstract R compute();

    public final R getResultOnHandler(Handler handler) {
        if (handler == null) {
            return compute();
        }
        // Already on the handler's thread: posting and waiting here would block the very thread
        // that has to run the task, so compute runs inline instead.
        if (Thread.currentThread().getId() == handler.getLooper().getThread().getId()) {
            return compute();
        } else {
            try {
                synchronized (lock) {
                    handler.post(task);
                    lock.wait();
                }
            } catch (InterruptedException e) {
                // Ignore...
                return result;
            }
            return result;
        }
    }

    public final R getResultOnExecutor(){
        try {
            synchronized (lock) {
                BackgroundExecutors.executor.submit(task);
                lock.wait();
            }
        } catch (InterruptedException e) {
            // Ignore...
            return result;
        }
        return result;
    }

    public final void setResult(R result) {
        this.result = result;
        synchronized (lock) {
            lock.notify();
        }
    }

}
