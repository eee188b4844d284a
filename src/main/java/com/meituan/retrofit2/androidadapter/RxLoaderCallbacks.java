/*
 * The RxJava counterpart of CallLoaderCallbacks. Subclasses supply an Observable, which is wrapped
 * in an RxLoader, and the finished LoadResult is routed to onLoadSuccess or onLoadError.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class RxLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<LoadResult<D>> {
    private Context context;

    public RxLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public final Loader<LoadResult<D>> onCreateLoader(int id, Bundle args) {
        // The observable is subscribed on the io scheduler so its work stays off the main thread,
        // and observed on the main thread so results reach the callbacks there.
        return new RxLoader<D>(context,
                createObservable(id, args).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()), shouldRetainResult(id, args));
    }

    public boolean shouldRetainResult(int id, Bundle args) {
        // True makes RxLoader subscribe again after a failure instead of replaying the error.
        return true;
    }

    public abstract Observable<D> createObservable(int id, Bundle args);

    @Override
    public final void onLoadFinished(Loader<LoadResult<D>> loader, LoadResult<D> data) {
        if (data.isSuccessful()) {
            onLoadSuccess(loader, data.getData());
        } else {
            onLoadError(loader, data.getError());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // do nothing
    }

    public abstract void onLoadSuccess(Loader loader, D data);

    public abstract void onLoadError(Loader loader, Throwable e);
}
