/*
 * Defers building the source until subscription: each subscribeActual call asks the supplier for a
 * new source and subscribes the observer to it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredObservable<T> extends io.reactivex.Observable<T> {
    final Callable<? extends io.reactivex.ObservableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends io.reactivex.ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        io.reactivex.ObservableSource other;
        try {
            other = qba.e(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            // Supplier errors that reach this line go to the observer, and the return skips
            // subscribing.
            EmptySubscriberUtils.error(e, observer);
            return;
        }
        other.subscribe(observer);
    }
}
