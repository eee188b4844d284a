/*
 * Holds an exception from construction and is marked as started, so running it skips any work and
 * only passes its result on through handleParent and notifyFinish.
 */
package com.meituan.android.common.aidata.async.tasks;

import android.os.SystemClock;

/**
 * 有错误的任务，跳过所有的执行步骤，直接回调相应的API
 */
public class ErrorTask<K, V> extends DependencyTask<K, V> {

    public ErrorTask(K key, Exception exception) {
        super(key, true);
        this.addError(exception);
    }

    @Override
    public void run() {
        handleParent(result);
        notifyFinish();
    }

    @Override
    public DependencyTask<K, V> addOnTaskFinishListener(OnTaskFinishListener<K, V> listener) {
        if (listener == null)
            return this;
        // The listener is called at once with the current elapsed time instead of being stored.
        listener.onTaskFinish(childResult, result, SystemClock.elapsedRealtime(), errorList);
        return this;
    }
}
