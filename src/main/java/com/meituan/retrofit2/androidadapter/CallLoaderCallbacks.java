/*
 * Connects a LoaderManager to CallLoader. Subclasses supply the call and a retain flag, and the
 * finished LoadResult is routed to onLoadSuccess or onLoadError.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sankuai.meituan.retrofit2.Call;

public abstract class CallLoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<LoadResult<D>> {

    private Context context;

    public CallLoaderCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public final Loader<LoadResult<D>> onCreateLoader(int id, Bundle args) {
        // createCall runs here, on whatever thread creates the loader, and the retain flag becomes
        // CallLoader's keepCachedResult.
        return new CallLoader<D>(context, createCall(id, args), shouldRetainResult(id, args));
    }

    public boolean shouldRetainResult(int id, Bundle args) {
        // With true, a failed result is dropped and fetched again on the next start instead of
        // being replayed.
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
