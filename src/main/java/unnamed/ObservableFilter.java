/*
 * Reactive operator that subscribes a wrapping observer to the source. The wrapper drops items
 * while the predicate returns true, then forwards the first item that fails it and every later
 * item without testing them.
 */
package unnamed;

public final class ObservableFilter<T> extends AbstractObservableOperator<T, T> {

    final ItemPredicate<? super T> predicate;

    public ObservableFilter(io.reactivex.ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    static final class FilterObserver<T> implements RxObserver<T>, DisposableResource {
        final RxObserver<? super T> downstream;

        final ItemPredicate<? super T> predicate;

        DisposableResource upstream;

        boolean done;

        FilterObserver(RxObserver<? super T> actual, ItemPredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }


        @Override
        public void onSubscribe(DisposableResource d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Once done is set, the predicate is not called again. Example with the predicate x <
            // 3 on 1, 2, 5, 1: 1 and 2 are dropped, then 5 and 1 are emitted.
            if (done) {
                downstream.onNext(t);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                // A throwing predicate cancels the upstream first and then ends downstream with
                // that error, so no items follow the error.
                upstream.dispose();
                downstream.onError(e);
                return;
            }

            // Items are dropped while the predicate holds; from the first failing item on, everything passes.
            if (!b) {
                done = true;
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Disposing this observer only cancels the upstream.
            upstream.dispose();
        }
    }
}
