package com.meituan.epassport.network;

import android.content.Context;

import com.meituan.epassport.network.errorhanding.BizApiException;

import rx.Subscriber;

/**
 * Subscriber of one log-in service request: the answer goes to onSuccess, a failure to onFailure.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {
    protected final Context context;

    public ApiSubscriber(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(BizApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof BizApiException ? (BizApiException) e : new BizApiException(e));
    }

    @Override
    public void onCompleted() {
    }
}
