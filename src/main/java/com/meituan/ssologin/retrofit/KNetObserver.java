package com.meituan.ssologin.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one SSO request: onStart gets the subscription, onResult the response and
 * onFailure the message of an error (RxHelper's chain has already turned the error into one
 * with a readable message).
 */
public abstract class KNetObserver<T> implements Observer<T> {

    public abstract void onResult(T t);

    public abstract void onFailure(String msg);

    /**
     * Called when the request starts, so the caller can keep the subscription to dispose it.
     */
    public void onStart(Disposable d) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e != null ? e.getMessage() : null);
    }

    @Override
    public void onComplete() {
    }
}
