/*
 * Observable that hands each subscriber the one value given to the constructor, while call returns
 * that same value synchronously.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class SingleValueObservable<T> extends Observable<T> implements ValueCallable<T> {

    private final T value;

    public SingleValueObservable(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(final Observer<? super T> serialObserver) {
        final ScalarValueSupport.ValueDisposable<T> parent = new ScalarValueSupport.ValueDisposable<>(serialObserver, value);
        // onSubscribe comes before run so the observer holds the disposable before the value
        // arrives and can dispose before emission.
        serialObserver.onSubscribe(parent);
        parent.run();
    }

    @Override
    public T call() {
        return this.value;
    }
}
