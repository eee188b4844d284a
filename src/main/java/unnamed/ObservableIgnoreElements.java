/*
 * Operator that passes on only termination. Each item from the source is dropped, while
 * onSubscribe, onError and onComplete are forwarded unchanged through IgnoreElementsObserver,
 * which also serves as the downstream's disposable.
 */
package unnamed;

/**
 * Ignore all elements from the source ObservableSource, just calling onError/onComplete.
 *
 * @param <T> the source element type
 */
public final class ObservableIgnoreElements<T> extends AbstractObservableOperator<T, T> {

    public ObservableIgnoreElements(io.reactivex.ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        source.subscribe(new IgnoreElementsObserver<T>(t));
    }

    /**
     * Has no done flag; terminal signals are forwarded exactly as the source sends them.
     */
    static final class IgnoreElementsObserver<T> implements RxObserver<T>, DisposableResource {
        final RxObserver<? super T> downstream;

        DisposableResource upstream;

        IgnoreElementsObserver(RxObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Stores the subscription without checking for an earlier one, so a second onSubscribe
            // replaces it.
            this.upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T v) {
            // deliberately ignored
        }

        /**
         * Works only after onSubscribe has set upstream; called earlier, it throws a
         * NullPointerException.
         */
        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
