/*
 * Holds the settings a Runnable task carries beside its work: a callback, timeouts, an interval,
 * several state flags and the class reported for the task. Setters that return the instance can be
 * chained. setInterval and setRetry only take effect after setStarted(true), so the started flag
 * must be set before either. setTaskClass unwraps a TracedRunnable so the recorded class is that
 * of the wrapped task.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;

public abstract class AbstractCallbackTask implements Runnable {
    private Callback<?> callback;
    private long timeout;
    /**
     * Defaults to true; only the boolean constructors change it.
     */
    private boolean enabled = true;
    private boolean started = false;
    private long interval;
    /**
     * Starts as the runtime subclass, so getTaskClass reports the concrete task until setTaskClass
     * replaces it.
     */
    private Class taskClass = getClass();
    /** 是否为重试任务. */
    private boolean retry = false;
    private boolean ignoreTimeout;

    public long getInterval() {
        return interval;
    }

    public Callback<?> getCallback() {
        return callback;
    }

    public long getTimeout() {
        return timeout;
    }

    public AbstractCallbackTask setCallback(Callback<?> callback) {
        this.callback = callback;
        return this;
    }

    public AbstractCallbackTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public Class getTaskClass() {
        return taskClass;
    }

    public boolean isStarted() {
        return started;
    }

    public AbstractCallbackTask() {
    }

    /**
     * 更新Task的执行间隔，仅在已启动时生效.
     *
     * @param interval 执行间隔
     */
    public void setInterval(long interval) {
        // Calls made before setStarted(true) are dropped, so interval keeps its default of 0 until
        // then.
        if (started) {
            this.interval = interval;
        }
    }

    /**
     * 设置是否为重试Task，仅在已启动且不忽略超时时生效.
     *
     * @param retry 是否重试
     */
    public void setRetry(boolean retry) {
        // Only a true value is ever stored, so this setter cannot clear retry once it is set;
        // calls before start or while ignoreTimeout is set are dropped.
        if (started && retry && !ignoreTimeout) {
            this.retry = retry;
        }
    }

    /**
     * Task构造方法，通过该方法可指定Task是否有效
     *
     * @param enabled true:有效，false：无效
     */
    public AbstractCallbackTask(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Task构造方法，可指定超时时间、是否忽略超时以及Task是否有效。
     *
     * @param timeout 超时时间
     * @param enabled true:有效，false：无效
     */
    public AbstractCallbackTask(long timeout, boolean ignoreTimeout, boolean enabled) {
        this.timeout  = timeout;
        this.ignoreTimeout = ignoreTimeout;
        this.enabled = enabled;
    }

    public boolean isIgnoreTimeout() {
        return ignoreTimeout;
    }

    /**
     * 是否为重试Task
     */
    public boolean isRetry() {
        return retry;
    }


    /**
     * This flag gates setInterval and setRetry; turning it back to false does not reset interval
     * or retry.
     */
    public AbstractCallbackTask setStarted(boolean started) {
        this.started = started;
        return this;
    }

    public AbstractCallbackTask setTaskClass(Runnable runnable) {
        // A null runnable leaves taskClass as it was.
        if (runnable == null) {
            taskClass = this.taskClass;
        } else if (runnable instanceof TracedRunnable) {
            // For a TracedRunnable the wrapped task's class is recorded, so the wrapper type does
            // not hide the real task.
            taskClass = ((TracedRunnable)runnable).getTask().getClass();
        } else {
            taskClass = runnable.getClass();
        }
        return this;
    }

    /**
     * Setting this after retry is already true does not clear retry; it only blocks later setRetry
     * calls.
     */
    public AbstractCallbackTask setIgnoreTimeout(boolean ignoreTimeout) {
        this.ignoreTimeout = ignoreTimeout;
        return this;
    }
}
