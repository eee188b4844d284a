/*
 * Async task base that sends user-locked failures to the shared UserLockedHandler instead of the
 * normal post-execute path. Any other result or exception goes to the superclass handling. Both
 * handled paths end in onDone through handleFinish.
 */
package com.sankuai.android.favorite.rx.request;

import android.app.Activity;

import com.sankuai.android.spawn.task.AbstractModelAsyncTask;
import com.sankuai.model.userlocked.UserLockedErrorException;

import java.lang.ref.WeakReference;

import unnamed.UserLockedHandler;

public abstract class TokenAsyncTask<T> extends AbstractModelAsyncTask<T> {
    /**
     * Weak so a running task does not keep the Activity alive; read only through getActivity.
     */
    private WeakReference<Activity> activityRef;

    protected void handleException(Exception exception) {
        Activity activity = getActivity();
        // With no live Activity the lock handler is skipped, but handleFinish still runs so onDone
        // is always reached.
        if (null != activity) {
            UserLockedHandler.INSTANCE.handle(activity, exception);
        }
        handleFinish();
    }


    @Override
    protected void onPostExecute(T result) {
        // Only the user-locked exception type is diverted here; every other outcome, including
        // other exceptions, takes the superclass path.
        if (getException() instanceof UserLockedErrorException) {
            handleException(getException());
        } else {
            super.onPostExecute(result);
        }
    }

    protected Activity getActivity() {
        // Null either when the reference was never set or when the Activity has been
        // garbage-collected.
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * A hook subclasses can override; by default it only calls onDone.
     */
    protected void handleFinish() {
        onDone();
    }
}
