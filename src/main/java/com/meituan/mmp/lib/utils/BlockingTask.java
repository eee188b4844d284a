/*
 * Runs a computation on another thread, either the shared executor or a Handler's looper, and
 * blocks the caller until a result arrives through setResult. The inner runnable calls compute;
 * unless finished is set, it hands the return value to setResult, which stores it and wakes the
 * waiting caller through lock.
 */
package com.meituan.mmp.lib.utils;

import android.os.Handler;

import com.meituan.mmp.lib.executor.ExecutorManager;

public abstract class BlockingTask<R> {

    private R result;
    private Runnable task;
    private Object lock = new Object();
    boolean finished;

    public BlockingTask() {
        this(null, false);
    }

    /**
     * result is the value returned if compute throws, because the runnable reports the stored
     * result before rethrowing.
     */
    public BlockingTask(R result, boolean finished) {
        this.finished = finished;
        this.task = new Runnable() {
            @Override
            public final void run() {
                try {
                    // when set, compute() is expected to deliver its result through setResult() itself
                    if (BlockingTask.this.finished) {
                        compute();
                    } else {
                        setResult(compute());
                    }
                } catch (RuntimeException e) {
                    // Reporting the stored result before rethrowing wakes the caller, so a failing
                    // compute does not leave it waiting.
                    setResult(BlockingTask.this.result);
                    throw e;
                }
            }
        };
        this.result = result;
    }

    public abstract R compute();

    public final void setResult(R result) {
        this.result = result;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * The lock is held while submitting, so the worker's setResult blocks on lock until this
     * thread is inside wait. An interrupt ends the wait and returns whatever result is stored.
     */
    public final R execute() {
        try {
            synchronized (lock) {
                ExecutorManager.executor.submit(task);
                lock.wait();
            }
        } catch (InterruptedException ignored) {

        }
        return result;
    }

    public final R awaitOn(Handler handler) {
        if (handler == null) {
            return compute();
        } else {
            // Posting to the handler from its own looper thread and then waiting would block that
            // looper, so compute runs inline. The inline paths return compute's value directly and
            // never consult finished.
            if (Thread.currentThread().getId() == handler.getLooper().getThread().getId()) {
                return compute();
            } else {
                try {
                    synchronized (lock) {
                        handler.post(task);
                        lock.wait();
                    }
                } catch (InterruptedException ignored) {

                }
            }
        }
        return result;
    }
}
