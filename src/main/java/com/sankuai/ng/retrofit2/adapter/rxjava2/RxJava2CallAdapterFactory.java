package com.sankuai.ng.retrofit2.adapter.rxjava2;

import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Response;
import com.sankuai.ng.retrofit2.Response2;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Lets service methods return RxJava 2 types: Observable, Flowable, Single and Maybe of the
 * body (a non-2xx answer fails with {@link HttpException}) or of {@link Response2}, and
 * Completable. The call runs when the stream is subscribed, on the subscribing thread unless a
 * scheduler is given.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler scheduler;

    private RxJava2CallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory(null);
    }

    /**
     * Calls subscribe on the given scheduler.
     */
    public static RxJava2CallAdapterFactory createWithScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return new RxJava2CallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            return new RxJava2CallAdapter(Void.class, scheduler, false, rawType);
        }
        if (rawType != Observable.class && rawType != Flowable.class && rawType != Single.class
                && rawType != Maybe.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName()
                    + " return type must be parameterized as " + rawType.getSimpleName() + "<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType == Response.class || rawObservableType == Response2.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response2<Foo>");
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            return new RxJava2CallAdapter(responseType, scheduler, true, rawType);
        }
        return new RxJava2CallAdapter(observableType, scheduler, false, rawType);
    }

    /**
     * Adapts a call to one RxJava type.
     */
    static final class RxJava2CallAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final Scheduler scheduler;
        private final boolean isResponse;
        private final Class<?> rawType;

        RxJava2CallAdapter(Type responseType, Scheduler scheduler, boolean isResponse, Class<?> rawType) {
            this.responseType = responseType;
            this.scheduler = scheduler;
            this.isResponse = isResponse;
            this.rawType = rawType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(Call2<Object> call) {
            Observable<Response2<Object>> responseObservable = new CallExecuteObservable<>(call);
            Observable<?> observable = isResponse ? responseObservable : rawType == Completable.class
                    ? failOnHttpError(responseObservable) : new BodyObservable<>(responseObservable);
            if (scheduler != null) {
                observable = observable.subscribeOn(scheduler);
            }
            if (rawType == Flowable.class) {
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                return observable.singleOrError();
            }
            if (rawType == Maybe.class) {
                return observable.singleElement();
            }
            if (rawType == Completable.class) {
                return observable.ignoreElements();
            }
            return RxJavaPlugins.onAssembly(observable);
        }

        private static Observable<Response2<Object>> failOnHttpError(Observable<Response2<Object>> upstream) {
            return upstream.doOnNext(new Consumer<Response2<Object>>() {
                @Override
                public void accept(Response2<Object> response) throws Exception {
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                }
            });
        }
    }

    /**
     * Runs a copy of the call for each subscriber and emits its response.
     */
    static final class CallExecuteObservable<T> extends Observable<Response2<T>> {
        private final Call2<T> originalCall;

        CallExecuteObservable(Call2<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        protected void subscribeActual(Observer<? super Response2<T>> observer) {
            final Call2<T> call = originalCall.clone();
            CallDisposable disposable = new CallDisposable(call);
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                Response2<T> response = call.execute();
                if (!disposable.isDisposed()) {
                    observer.onNext(response);
                }
                if (!disposable.isDisposed()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposable.isDisposed()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        private static final class CallDisposable implements Disposable {
            private final Call2<?> call;
            private volatile boolean disposed;

            CallDisposable(Call2<?> call) {
                this.call = call;
            }

            @Override
            public void dispose() {
                disposed = true;
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
    }

    /**
     * Emits the body of a successful response; any other response fails with HttpException.
     */
    static final class BodyObservable<T> extends Observable<T> {
        private final Observable<Response2<T>> upstream;

        BodyObservable(Observable<Response2<T>> upstream) {
            this.upstream = upstream;
        }

        @Override
        protected void subscribeActual(final Observer<? super T> observer) {
            upstream.subscribe(new Observer<Response2<T>>() {
                private boolean terminated;

                @Override
                public void onSubscribe(Disposable d) {
                    observer.onSubscribe(d);
                }

                @Override
                public void onNext(Response2<T> response) {
                    if (response.isSuccessful()) {
                        T body = response.body();
                        if (body == null) {
                            terminated = true;
                            observer.onError(new NullPointerException("Response body is null"));
                            return;
                        }
                        observer.onNext(body);
                    } else {
                        terminated = true;
                        Throwable t = new HttpException(response);
                        try {
                            observer.onError(t);
                        } catch (Throwable inner) {
                            Exceptions.throwIfFatal(inner);
                            RxJavaPlugins.onError(new CompositeException(t, inner));
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!terminated) {
                        observer.onError(throwable);
                    } else {
                        RxJavaPlugins.onError(throwable);
                    }
                }

                @Override
                public void onComplete() {
                    if (!terminated) {
                        observer.onComplete();
                    }
                }
            });
        }
    }
}
