/*
 * Base of a chain of error handlers that wrap an RxJava stream. resume wraps the stream with this
 * node's handleError, then passes the wrapped stream to the next node. Errors therefore reach
 * nodes in chain order. Only ApiExceptions are handed to a subclass's onApiError, and only while
 * the activity is still reachable.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import unnamed.ChainNode2;

import java.lang.ref.WeakReference;

import rx.Observable;

public abstract class ResumeHandler<T> extends ChainNode2<ResumeHandler<T>> {

    /**
     * Weak, so the handler does not keep the activity alive; once the activity is collected,
     * ApiExceptions pass through unhandled.
     */
    private WeakReference<FragmentActivity> activityRef;

    public ResumeHandler(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public final Observable<T> resume(Observable<T> observable) {
        // Each later node wraps this one, so an error, including one emitted by this node's
        // replacement stream, is seen next by the following node.
        observable = observable.onErrorResumeNext(this::handleError);
        if (getNext() == null) {
            return observable;
        } else {
            return getNext().resume(observable);
        }
    }

    /**
     * A non-API error, or an activity that is gone, is re-emitted unchanged for the next node.
     */
    public Observable<T> handleError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                return onApiError((ApiException) throwable, activity);
            }
        }
        return Observable.error(throwable);
    }

    public abstract Observable<T> onApiError(ApiException exception, FragmentActivity activity);
}
