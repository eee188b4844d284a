/*
 * Wraps Retrofit service interfaces in a dynamic proxy so that errors from the rx.Observable
 * results pass through a ThrowableMapper before they reach subscribers. createService lets
 * Retrofit build the real implementation. Each proxied call invokes that implementation and, when
 * the result is an rx.Observable, returns a new Observable that subscribes to the original for
 * each subscriber and forwards next, mapped error and completion. Other results are returned
 * unchanged. The mapper starts as ThrowableMapper.IDENTITY and is read when each error arrives.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import rx.Subscriber;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.functions.Action1;

public class RxProxyFactory {

    private Retrofit retrofit;

    private ThrowableMapper errorHandler;

    public RxProxyFactory(Retrofit retrofit) {
        this.errorHandler = ThrowableMapper.IDENTITY;
        this.retrofit = retrofit;
    }

    public <T> T createService(final Class<T> service) {
        // The Retrofit-built instance is shared by every call through the proxy returned below.
        final T instance = this.retrofit.create(service);

        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new InvocationHandler() {

                    // Does nothing for a subscriber that has already unsubscribed. Otherwise the
                    // inner subscription is added to the subscriber, so unsubscribing from the
                    // outer Observable also unsubscribes from the source.
                    private void subscribeTo(final Object result, final Subscriber subscriber) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        final Action1<Object> onSuccess = value -> subscriber.onNext(value);

                        // The mapper is read through RxProxyFactory.this at error time, so a
                        // handler set later still applies. An OnErrorNotImplementedException
                        // thrown from onError is swallowed.
                        final Action1<Throwable> onError = error -> {
                            try {
                                subscriber.onError(RxProxyFactory.this.errorHandler.map(error));
                            } catch (OnErrorNotImplementedException e) { }
                        };

                        Action0 onComplete = () -> subscriber.onCompleted();

                        subscriber.add(((rx.Observable) result).subscribe(onSuccess, onError, onComplete));
                    }

                    @Override
                    public Object invoke(Object o, Method method, Object... args) throws Throwable {
                        // Every method on the proxy is routed here, Object methods such as
                        // toString included, and each is called on the Retrofit instance with the
                        // same arguments.
                        Object result = method.invoke(instance, args);
                        if (result instanceof rx.Observable) {
                            final Object source = result;
                            // Re-emit through a new observable so errors pass the error handler
                            result = rx.Observable.create(subscriber -> subscribeTo(source, subscriber));
                        }
                        return result;
                    }
                });
    }

    public static RxProxyFactory create(Retrofit retrofit) {
        return new RxProxyFactory(retrofit);
    }

    /**
     * Returns this for chaining. The new mapper also covers services created earlier, because the
     * field is read at error time.
     */
    public RxProxyFactory setErrorHandler(ThrowableMapper errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }
}
