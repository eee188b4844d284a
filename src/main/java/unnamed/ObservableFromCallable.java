/*
 * Observable that runs a Callable once per subscriber and emits its single non-null result, or the
 * error it throws. It also implements Callable, so the same result can be pulled synchronously
 * through call.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ObservableFromCallable<T> extends Observable<T> implements Callable<T> {
    final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        DeferredSingleObserver<T> d = new DeferredSingleObserver(observer);
        // onSubscribe comes first so the observer can dispose before the callable runs; in that
        // case the callable is never called.
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            T value;
            try {
                value = ObjectHelper.requireNonNull(this.callable.call(), "Callable returned null");
            } catch (Throwable e) {
                // Errors that survive throwIfFatal go to the observer while it is still
                // subscribed, otherwise to the global plugin handler.
                Exceptions2.throwIfFatal(e);
                if (!d.isDisposed()) {
                    observer.onError(e);
                } else {
                    RxJavaPlugins.onError(e);
                }
                return;
            }

            d.complete(value);
        }
    }

    @Override
    public T call() throws Exception {
        return ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
    }
}
