/*
 * Runs one HTTP call through the support Loader lifecycle and wraps its outcome in a LoadResult.
 * The call comes either ready-made or from a CallProvider run on a background executor. Each start
 * enqueues a clone with this loader as the callback, and onResponse or onFailure stores the result
 * and delivers it. Later starts replay the stored result, while onAbandon cancels the running
 * clone and drops the result.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import com.sankuai.meituan.retrofit2.Callback;

/**
 * http Loader
 */
public final class CallLoader<D> extends Loader<LoadResult<D>> implements Callback<D> {
    /**
     * Template call that is never enqueued itself. In provider mode it stays null until the
     * background task fills it, and later starts then reuse it.
     */
    private Call<D> call;
    private final boolean keepCachedResult;
    private LoadResult<D> result;

    /**
     * The clone currently in flight, kept so onAbandon can cancel it.
     */
    private Call<D> activeCall;

    //只是为了防止通过CallProvider创建Call的创建时阻塞主线程
    private CallProvider<D> callProvider;

    public CallLoader(@NonNull Context context, @NonNull Call<D> call, boolean keepCachedResult) {
        super(context);
        this.keepCachedResult = keepCachedResult;
        this.call = call;
    }

    public CallLoader(@NonNull Context context, @NonNull CallProvider<D> callProvider, boolean keepCachedResult) {
        super(context);
        this.keepCachedResult = keepCachedResult;
        this.call = null;
        this.callProvider = callProvider;
    }

    @Override
    protected void onAbandon() {
        if (activeCall != null) {
            if (!activeCall.isCanceled()) {
                activeCall.cancel();
            }
            activeCall = null;
        }
        result = null;
    }

    @Override
    public void onFailure(Call<D> call, Throwable t) {
        result = LoadResult.failure(t);
        deliverResult(result);
    }

    @Override
    public void onResponse(Call<D> call, Response<D> response) {
        LoadResult<D> data;
        // A null response or a non-success status becomes a failure carrying an HttpException
        // built from that response.
        if (response == null || !response.isSuccessful()) {
            data = LoadResult.failure(new HttpException(response));
        } else {
            data = LoadResult.success(response.body());
        }
        result = data;
        deliverResult(result);
    }

    @Override
    protected void onStartLoading() {

        if (call != null && call.isCanceled()) {
            deliverCancellation();
            return;
        }

        if (result != null) {
            // A success is always replayed. A failure is replayed only when keepCachedResult is
            // false; otherwise it is discarded and the request runs again.
            if (result.isSuccessful() || !keepCachedResult) {
                deliverResult(result);
                return;
            } else {
                result = null;
            }
        }

        if (call != null) {
            activeCall = call.clone();
            activeCall.enqueue(this);
        } else if (callProvider != null) {
            // The provider runs off the main thread. If the loader was abandoned meanwhile,
            // nothing is enqueued, and a null call from the provider leaves this start with no
            // delivery.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (isAbandoned()) {
                        return;
                    }
                    call = callProvider.provideCall();
                    if (call != null) {
                        activeCall = call.clone();
                        activeCall.enqueue(CallLoader.this);
                    }
                }
            });
        }
    }

    public interface CallProvider<D> {
        Call<D> provideCall();
    }
}
