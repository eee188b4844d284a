package unnamed;

import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.Task;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * Base of the web view's update tasks. A task runs once, on the first {@link #getResult()}; later
 * calls return the same result. A subclass does its work in one of {@link #executeAsync},
 * {@link #execute} or {@link #compute}. Fields marked {@link Depend} that are still null get a new
 * instance of their type before the task runs. A failed task yields null; its error is kept.
 */
public abstract class BaseTask<T> implements Task<T> {

    private final Object lock = new Object();
    private boolean done;
    private T result;
    private Throwable error;

    /**
     * Runs the task on the calling thread if it has not run yet, waits for its callback, and returns
     * the result, or null when the task failed.
     */
    public T getResult() {
        synchronized (lock) {
            if (!done) {
                run();
                done = true;
            }
            return result;
        }
    }

    /** The error the task failed with, or null. */
    public Throwable getError() {
        return error;
    }

    private void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            injectDepends();
            executeAsync(new ResultCallback<T>() {
                @Override
                public void onSuccess(T value) {
                    result = value;
                    latch.countDown();
                }

                @Override
                public void onError(Throwable err) {
                    error = err;
                    latch.countDown();
                }
            });
            latch.await();
        } catch (Throwable t) {
            error = t;
        }
    }

    private void injectDepends() throws ReflectiveOperationException {
        for (Class<?> c = getClass(); c != null && c != BaseTask.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Depend.class) == null) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(this) == null) {
                    java.lang.reflect.Constructor<?> constructor = field.getType().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    field.set(this, constructor.newInstance());
                }
            }
        }
    }

    /** Asynchronous form: the task ends when the callback is called. Runs {@link #execute} by default. */
    protected void executeAsync(ResultCallback<T> callback) throws Throwable {
        callback.onSuccess(execute());
    }

    /** Synchronous form that may throw anything. Runs {@link #compute} by default. */
    protected T execute() throws Throwable {
        return compute();
    }

    /** Synchronous form; a task overrides one of the three forms. */
    protected T compute() throws Exception {
        throw new UnsupportedOperationException(getClass().getName() + " does no work");
    }
}
