// Stand-in for android.support.v4.content.ConcurrentTask (an addition of a support-v4 fork, not
// served here): a task that runs doInBackground on an executor and hands its result to
// onPostExecute on the main thread.
package android.support.v4.content;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConcurrentTask<Params, Progress, Result> {

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ConcurrentTask #" + count.getAndIncrement());
        }
    };

    /**
     * Runs tasks side by side on a pool of background threads.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), THREAD_FACTORY);

    /**
     * Runs tasks one after another, in the order they were given, on the pool.
     */
    public static final Executor SERIAL_EXECUTOR = new Executor() {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            tasks.offer(() -> {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            active = tasks.poll();
            if (active != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * The work, run on a background thread.
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the main thread after doInBackground unless the task was cancelled.
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Runs on the main thread instead of onPostExecute when the task was cancelled.
     */
    protected void onCancelled(Result result) {
    }

    /**
     * Starts the task on the serial executor.
     */
    @SafeVarargs
    public final ConcurrentTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    /**
     * Starts the task on the given executor.
     */
    @SafeVarargs
    public final ConcurrentTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        executor.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> {
                if (cancelled.get()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    /**
     * Marks the task cancelled, so its result goes to onCancelled; returns false if it already was.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return cancelled.compareAndSet(false, true);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}
