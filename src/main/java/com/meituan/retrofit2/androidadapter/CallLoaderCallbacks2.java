/*
 * Works like CallLoaderCallbacks except that createCall is deferred. The loader gets a
 * CallProvider, so the call is built on a background executor when loading starts rather than
 * while the loader is created.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sankuai.meituan.retrofit2.Call;

public abstract class CallLoaderCallbacks2<D> implements LoaderManager.LoaderCallbacks<LoadResult<D>> {

    private Context context;

    public CallLoaderCallbacks2(Context context) {
        this.context = context;
    }

    @Override
    public final Loader<LoadResult<D>> onCreateLoader(final int id, final Bundle args) {
        // id and args are captured so the deferred createCall sees this request's values. Once it
        // returns a non-null call, CallLoader keeps that call and later starts reuse it instead of
        // calling createCall again.
        return new CallLoader<D>(context, new CallLoader.CallProvider<D>() {
            @Override
            public Call<D> provideCall() {
                return CallLoaderCallbacks2.this.createCall(id, args);
            }
        }, shouldRetainResult(id, args));
    }

    public boolean shouldRetainResult(int id, Bundle args) {
        // With true, CallLoader discards a failed result and fetches again on the next start
        // rather than replaying the error.
        return true;
    }

    public abstract Call<D> createCall(int id, Bundle args);

    @Override
    public final void onLoadFinished(Loader<LoadResult<D>> loader, LoadResult<D> data) {
        // A successful result passes only its data, and a failed one passes only its error.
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

    public abstract void onLoadError(Loader loader, Throwable throwable);
}
