package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import rx.Observable;
import rx.Scheduler;
import rx.subscriptions.Subscriptions;

/**
 * Call adapter for RxJava 1 {@code rx.Observable} return types: {@code Observable<Foo>} emits the
 * body (a non-2xx status fails with {@link HttpException}), {@code Observable<Response<Foo>>} the
 * whole response.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.CallAdapterFactory {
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
    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = firstArgument((ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            return new RxJavaCallAdapter(firstArgument((ParameterizedType) observableType), scheduler, true);
        }
        return new RxJavaCallAdapter(observableType, scheduler, false);
    }

    private static Type firstArgument(ParameterizedType type) {
        Type argument = type.getActualTypeArguments()[0];
        return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
    }

    static final class RxJavaCallAdapter implements CallAdapter<Observable<?>> {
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
         * Executes a clone of the call for each subscriber.
         */
        @Override
        public <R> Observable<?> adapt(final Call<R> call) {
            Observable<Object> observable = Observable.create(subscriber -> {
                final Call<R> current = call.clone();
                subscriber.add(Subscriptions.create(current::cancel));
                try {
                    Response<R> response = current.execute();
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
