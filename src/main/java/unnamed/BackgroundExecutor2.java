/*
 * Runs tasks one at a time on a background HandlerThread that starts when needed and stops after
 * it has been idle for delayMs. enqueue starts the thread and its Handler if none exists, cancels
 * any pending quit message and posts the task as message 1. The callback runs the task and
 * schedules message 0 delayMs later, and quitIfIdle tears the thread down only if no task message
 * is still queued. execute hands the result back through a Handler on the calling thread, while
 * executeBlocking waits for it up to a timeout. thread and handler are read and replaced only
 * while holding lock.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.GuardedBy;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class BackgroundExecutor2 {
    private final int delayMs;
    @GuardedBy("mLock")
    private Handler handler;
    private final Object lock;
    @GuardedBy("mLock")
    private int pendingCount;
    private final int priority;
    @GuardedBy("mLock")
    private HandlerThread thread;
    private final String threadName;
    // Dispatches on msg.what: 0 is the delayed idle check and 1 carries a Runnable in msg.obj;
    // returning true for every code marks each message as handled.
    private Handler.Callback callback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    BackgroundExecutor2.this.quitIfIdle();
                    return true;
                case 1:
                    BackgroundExecutor2.this.runAndScheduleQuit((Runnable) msg.obj);
                    return true;
                default:
                    return true;
            }
        }
    };

    public interface ResultCallback<T> {
        void onResult(T t);
    }

    // delayMs is the idle delay in milliseconds before the thread quits.
    public BackgroundExecutor2(String threadName, int priority, int delayMs) {
        this.lock = new Object();
        this.pendingCount = 0;
        this.threadName = threadName;
        this.priority = priority;
        this.delayMs = delayMs;
    }

    // Called from any thread. Creating the thread and posting happen under the same lock that
    // quitIfIdle takes, so quitIfIdle either sees this task's message 1 and keeps the thread, or
    // has already cleared thread and a new one is started here.
    private void enqueue(Runnable runnable) {
        synchronized (this.lock) {
            if (this.thread == null) {
                HandlerThread handlerThread = new HandlerThread(this.threadName, this.priority);
                this.thread = handlerThread;
                handlerThread.start();
                this.handler = new Handler(this.thread.getLooper(), this.callback);
                this.pendingCount++;
            }
            // Any pending idle check is dropped; runAndScheduleQuit posts a fresh one after this
            // task has run.
            this.handler.removeMessages(0);
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }

    // Runs on the background thread when message 0 fires and skips quitting while a task message
    // is queued. For example, with delayMs 500, a task enqueued 400 ms after the last one finished
    // removes that check, and a new check follows once it runs.
    void quitIfIdle() {
        synchronized (this.lock) {
            if (!this.handler.hasMessages(1)) {
                this.thread.quit();
                this.thread = null;
                this.handler = null;
            }
        }
    }

    // Runs on the background thread. The task runs outside lock, so callers of enqueue are not
    // blocked meanwhile; handler is non-null here because only quitIfIdle, which runs on this same
    // thread, clears it.
    void runAndScheduleQuit(Runnable runnable) {
        runnable.run();
        synchronized (this.lock) {
            // Each task restarts the idle countdown, so the thread quits delayMs after the last
            // task finishes, not after the first.
            this.handler.removeMessages(0);
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(0), this.delayMs);
        }
    }

    // The Handler is created on the calling thread, so that thread needs a Looper, and onResult
    // runs there. If callable throws, the exception is swallowed and onResult receives null.
    public <T> void execute(final Callable<T> callable, final ResultCallback<T> resultCallback) {
        final Handler handler = new Handler();
        enqueue(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Object result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                }
                final Object finalResult = result;
                handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        resultCallback.onResult((T) finalResult);
                    }
                });
            }
        });
    }

    // Waits up to i milliseconds for the result. It returns null if callable threw, and throws
    // InterruptedException with the message timeout when the time runs out first.
    public <T> T executeBlocking(final Callable<T> callable, int i) throws InterruptedException {
        final ReentrantLock reentrantLock = new ReentrantLock();
        final Condition newCondition = reentrantLock.newCondition();
        final AtomicReference atomicReference = new AtomicReference();
        // true means the task has not finished; the task flips it under reentrantLock together
        // with the signal.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        enqueue(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    atomicReference.set(callable.call());
                } catch (Exception e) {
                }
                reentrantLock.lock();
                try {
                    atomicBoolean.set(false);
                    newCondition.signal();
                } finally {
                    reentrantLock.unlock();
                }
            }
        });
        reentrantLock.lock();
        try {
            // The task may already have finished between enqueue and taking the lock; checking the
            // flag first avoids waiting for a signal that was already sent.
            if (!atomicBoolean.get()) {
                return (T) atomicReference.get();
            }
            long nanos = TimeUnit.MILLISECONDS.toNanos(i);
            do {
                try {
                    // awaitNanos returns the time left, so after a wakeup the loop waits only for
                    // the remainder; if the wait is interrupted, nanos keeps its previous value
                    // and the wait starts again.
                    nanos = newCondition.awaitNanos(nanos);
                } catch (InterruptedException e) {
                }
                if (!atomicBoolean.get()) {
                    return (T) atomicReference.get();
                }
            } while (nanos > 0);
            throw new InterruptedException("timeout");
        } finally {
            reentrantLock.unlock();
        }
    }
}
