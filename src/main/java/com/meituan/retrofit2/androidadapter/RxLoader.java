/*
 * A Loader that subscribes to an Observable and turns each emitted item or error into a LoadResult
 * observed on the main thread. The subscription and the last result persist across starts so a
 * finished load can be replayed. onAbandon ends the subscription but keeps the result, and onReset
 * clears both.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.support.v4.content.Loader;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxLoader<D> extends Loader<LoadResult<D>> implements Observer<D> {
    private final Observable<D> source;
    private final boolean retainResult;
    private LoadResult<D> result;
    private Subscription subscription;

    public RxLoader(Context context, Observable<D> source, boolean retainResult) {
        super(context);
        this.source = source.observeOn(AndroidSchedulers.mainThread());
        this.retainResult = retainResult;
    }

    @Override
    protected void onAbandon() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onCompleted() {
        //do nothing
    }

    @Override
    public void onError(Throwable e) {
        result = LoadResult.failure(e);
        deliverResult(result);
    }

    @Override
    public void onNext(D d) {
        // Every item replaces the stored result, so a source emitting several items delivers each
        // in turn.
        result = LoadResult.success(d);
        deliverResult(result);
    }

    @Override
    protected void onStartLoading() {
        // With no subscription yet (first start, or after abandon or reset), the source is
        // subscribed. If a subscription exists but there is no result yet, nothing happens until
        // it emits.
        if (subscription == null) {
            subscription = source.subscribe(this);
        } else if (result != null) {
            // A failure with retainResult true is discarded and the source is subscribed again;
            // otherwise the stored result is replayed.
            if (result.isSuccessful() || !retainResult) {
                deliverResult(result);
            } else {
                result = null;
                subscription = source.subscribe(this);
            }
        }
    }

    @Override
    protected void onReset() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        result = null;
    }
}
