package com.sankuai.ng.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * The call adapter for service methods that return {@link Call2}: the callbacks of
 * {@link Call2#enqueue} run on the given executor (or where the call finished, without one).
 */
final class CallbackExecutor extends CallAdapter.Factory {
    private final Executor callbackExecutor;

    CallbackExecutor(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call2<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call2<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call2<Object> adapt(Call2<Object> call) {
                return callbackExecutor == null ? call : new ExecutorCall<>(callbackExecutor, call);
            }
        };
    }

    /**
     * A call whose callbacks are posted to an executor.
     */
    static final class ExecutorCall<T> implements Call2<T> {
        private final Executor callbackExecutor;
        private final Call2<T> delegate;

        ExecutorCall(Executor callbackExecutor, Call2<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback2<T> callback) {
            Utils2.checkNotNull(callback, "callback == null");
            delegate.enqueue(new Callback2<T>() {
                @Override
                public void onResponse(final Call2<T> call, final Response2<T> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (delegate.isCanceled()) {
                                callback.onFailure(ExecutorCall.this, new IOException("Canceled"));
                            } else {
                                callback.onResponse(ExecutorCall.this, response);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call2<T> call, final Throwable throwable) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ExecutorCall.this, throwable);
                        }
                    });
                }
            });
        }

        @Override
        public Response2<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public Call2<T> clone() {
            return new ExecutorCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public Request2 request() {
            return delegate.request();
        }
    }
}
