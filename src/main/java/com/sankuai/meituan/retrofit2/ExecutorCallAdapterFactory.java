/*
 * Builds call adapters that wrap a Call so its asynchronous results reach the callback on a
 * supplied executor. For a Call return type, adapt wraps the call in ExecutorCallbackCall. Its
 * enqueue gives the delegate an ExecutorResponseCallback. When the callback is a RetrofitCallback
 * and the request has an origin, enqueue also starts a LOCAL-scope clone through
 * ExecutorDelegateCallback. Synchronous execute, cancel and request go straight to the delegate.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.Executor;

import unnamed.RetrofitCallback;
import unnamed.RetrofitCallback2;

final class ExecutorCallAdapterFactory extends CallAdapter.CallAdapterFactory {
    /**
     * The executor on which every asynchronous result from calls adapted here is handed to the
     * callback.
     */
    final Executor callbackExecutor;

    ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<Call<?>> callAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (CallAdapter.CallAdapterFactory.getRawType(returnType) != Call.class) {
            return null;
        } else {
            final Type responseType = Utils.getCallResponseType(returnType);
            return new CallAdapter<Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public <R> Call<R> adapt(Call<R> call) {
                    // Each adapted call shares this factory's executor; adapting does not start
                    // the call.
                    return new ExecutorCallAdapterFactory.ExecutorCallbackCall<>(ExecutorCallAdapterFactory.this.callbackExecutor, call);
                }
            };
        }
    }

    static final class ExecutorCallbackCall<T> implements Call<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;

        ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(RetrofitCallback2<T> callback) {
            // A null callback fails here, before either call is enqueued.
            Objects.requireNonNull(callback, "callback == null");
            // Callbacks that accept local results also get a clone of the call served from the local origin.
            if(callback instanceof RetrofitCallback && this.delegate.request().origin() != null) {
                // The local result goes through a separate clone, which leaves the delegate free
                // to be enqueued below for the normal result.
                Call<T> call = delegate.clone();
                call.request().origin().setScope(RequestOrigin.OriginScope.LOCAL);
                call.enqueue(new ExecutorDelegateCallback(this, callback));
            }
            // This runs for every callback, so a RetrofitCallback whose request has an origin can
            // get results from both the clone and the delegate.
            this.delegate.enqueue(new ExecutorResponseCallback(this, callback));
        }

        @Override
        public boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public Response<T> execute() throws IOException {
            // This runs on the caller's thread; the executor is used only to deliver enqueue
            // results.
            return this.delegate.execute();
        }

        @Override
        public void cancel() {
            this.delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The copy keeps the same executor and wraps a fresh clone of the delegate, so it can
            // be enqueued on its own.
            return new ExecutorCallAdapterFactory.ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.clone());
        }

        @Override
        public Request request() {
            return this.delegate.request();
        }
    }
}
