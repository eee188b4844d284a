/*
 * Rx operator that counts the items from upstream and emits nothing per item. On completion it
 * emits the total once, as a Long, and then completes. An error is passed on without any count, so
 * downstream sees either one value and completion or just the error.
 */
package unnamed;

public final class ObservableCount<T> extends AbstractObservableOperator<T, Long> {

    public ObservableCount(io.reactivex.ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(RxObserver<? super Long> observer) {
        source.subscribe(new CountSubscriber(observer));
    }

    static final class CountSubscriber implements RxObserver<Object>, DisposableResource {

        final RxObserver<? super Long> downstream;

        DisposableResource upstream;

        long count;

        CountSubscriber(RxObserver<? super Long> actual) {
            this.downstream = actual;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // The upstream is stored and downstream gets its onSubscribe call only when this check
            // passes.
            if (r43.h(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object t) {
            // A long counter, so overflow needs more than Long.MAX_VALUE items.
            count++;
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Emits the final total before completing. An empty source gives 0.
            downstream.onNext(count);
            downstream.onComplete();
        }

    }

}
