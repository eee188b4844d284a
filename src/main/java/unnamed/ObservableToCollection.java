/*
 * Collects every item of an ObservableSource into a collection and emits that collection once as a
 * single value when the source completes. subscribeActual calls collectionSupplier for each
 * subscriber, so subscribers never share a collection; if the supplier throws or returns null, the
 * error goes to the observer and the source is never subscribed. ToCollectionObserver adds items,
 * passes disposal upstream and hands the collection or the error downstream. asFlowable wraps the
 * same source and supplier in FlowableToCollection through RxJavaPlugins.onAssembly.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ObservableToCollection<T, U extends Collection<? super T>> extends BaseSingle<U> implements FlowableConverter<U> {
    final io.reactivex.ObservableSource<T> source;

    final Callable<U> collectionSupplier;

    public ObservableToCollection(final io.reactivex.ObservableSource<T> source, final Callable<U> collectionSupplier2) {
        this.source = source;
        this.collectionSupplier = collectionSupplier2;
    }

    @Override
    public void subscribeActual(final SingleValueObserver<? super U> observer) {
        U uCall;
        try {
            // requireNonNull turns a null collection into an exception, so it takes the same error
            // path as a throwing supplier.
            uCall = ObjectHelper.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (final Throwable throwable) {
            // The throwable is passed to Exceptions2.reportError before the observer receives it.
            Exceptions2.reportError(throwable);
            EmptySubscriberUtils.error(throwable, observer);
            return;
        }
        source.subscribe(new ToCollectionObserver<>(observer, uCall));
    }

    public ObservableToCollection(final io.reactivex.ObservableSource<T> source, final int capacity) {
        this.source = source;
        // The supplier comes from CollectionSuppliers.capacitySupplier with the given capacity and
        // is called again for each subscription.
        this.collectionSupplier = CollectionSuppliers.capacitySupplier(capacity);
    }

    @Override
    public io.reactivex.Observable<U> asFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableToCollection<>(source, collectionSupplier));
    }

    /**
     * Bridges item events to a single-value observer; the collection field is cleared on either
     * terminal event.
     */
    static final class ToCollectionObserver<T, U extends Collection<? super T>> implements RxObserver<T>, DisposableResource {
        U collection;

        final SingleValueObserver<? super U> downstream;

        DisposableResource upstream;

        ToCollectionObserver(final SingleValueObserver<? super U> downstream, final U collection) {
            this.downstream = downstream;
            this.collection = collection;
        }

        @Override
        public void dispose() {
            // Disposal goes straight to the upstream handle, which onSubscribe has set.
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            final U localCollection = collection;
            // The field is cleared before onSuccess, so this observer no longer holds the
            // collection once it has been handed downstream.
            collection = null;
            downstream.onSuccess(localCollection);
        }

        @Override
        public void onError(final Throwable t) {
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onNext(final T t) {
            collection.add(t);
        }

        @Override
        public void onSubscribe(final DisposableResource d) {
            // DisposableHelper.validate accepts only a first non-null upstream, so a repeated
            // onSubscribe does not replace the handle or signal downstream again.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
