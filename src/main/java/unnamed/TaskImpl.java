package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The Task5 that a TaskCompletionHolder completes. It completes once, with a result or an
 * exception; listeners run on the main thread, and one added after completion runs at once.
 */
final class TaskImpl<TResult> extends Task5<TResult> {
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private final Object lock = new Object();
    private final TaskCompletionQueue<TResult> listeners = new TaskCompletionQueue<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task5<TResult> addOnFailureListener(final FailureListener failureListener) {
        return addListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(final Task5<TResult> task) {
                if (!task.isSuccessful()) {
                    MAIN_THREAD.execute(new Runnable() {
                        @Override
                        public void run() {
                            failureListener.onFailure(task.getException());
                        }
                    });
                }
            }
        });
    }

    @Override
    public Task5<TResult> addOnSuccessListener(SuccessListener<? super TResult> successListener) {
        return addListener(new ExecutorCompletionListener<TResult>(MAIN_THREAD, successListener));
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        listeners.drainTo(this);
        return true;
    }

    public boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        listeners.drainTo(this);
        return true;
    }

    private Task5<TResult> addListener(OnCompleteListener<TResult> listener) {
        listeners.enqueue(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.drainTo(this);
        return this;
    }
}
