package com.sankuai.ng.retrofit2.adapter.rxjava;

import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Response;
import com.sankuai.ng.retrofit2.Response2;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.Scheduler;
import rx.subscriptions.Subscriptions;

/**
 * Call adapter for RxJava 1 {@code rx.Observable} return types (the passport API services use
 * them), the counterpart of {@code RxJava2CallAdapterFactory}.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler scheduler;

    private RxJavaCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Returns a factory whose calls run synchronously on the subscribing thread.
     */
    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory(null);
    }

    /**
     * Returns a factory whose calls are subscribed on {@code scheduler}.
     */
    public static RxJavaCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return new RxJavaCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType == Response.class || rawObservableType == Response2.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response2<Foo>");
            }
            return new RxJavaCallAdapter(getParameterUpperBound(0, (ParameterizedType) observableType), scheduler, true);
        }
        return new RxJavaCallAdapter(observableType, scheduler, false);
    }

    static final class RxJavaCallAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final Scheduler scheduler;
        private final boolean isResponse;

        RxJavaCallAdapter(Type responseType, Scheduler scheduler, boolean isResponse) {
            this.responseType = responseType;
            this.scheduler = scheduler;
            this.isResponse = isResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        /**
         * Executes a clone of the call for each subscriber; a non-2xx response becomes an
         * HttpException unless the service asked for the whole Response2.
         */
        @Override
        public Object adapt(final Call2<Object> call) {
            Observable<Object> observable = Observable.create(subscriber -> {
                final Call2<Object> current = call.clone();
                subscriber.add(Subscriptions.create(current::cancel));
                try {
                    Response2<Object> response = current.execute();
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    if (isResponse) {
                        subscriber.onNext(response);
                    } else if (response.isSuccessful()) {
                        subscriber.onNext(response.body());
                    } else {
                        subscriber.onError(new HttpException(response));
                        return;
                    }
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    rx.exceptions.Exceptions.throwIfFatal(t);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(t);
                    }
                }
            });
            return scheduler != null ? observable.subscribeOn(scheduler) : observable;
        }
    }
}
