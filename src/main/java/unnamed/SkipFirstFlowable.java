/*
 * Operator that drops the first count items from an ObservableSource and forwards the rest.
 * subscribeActual wraps each downstream observer in a SkipFirstSubscriber with its own countdown.
 * The wrapper hands itself downstream as the disposable, so disposing reaches the upstream. Errors
 * and completion pass straight through, however many items were skipped.
 */
package unnamed;

public final class SkipFirstFlowable<T> extends AbstractObservableOperator<T, T> {

    final long count;


    public SkipFirstFlowable(io.reactivex.ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> s) {
        source.subscribe(new SkipFirstSubscriber<T>(s, count));
    }

    static final class SkipFirstSubscriber<T> implements RxObserver<T>, DisposableResource {
        final RxObserver<? super T> downstream;

        long remaining;


        DisposableResource upstream;

        SkipFirstSubscriber(RxObserver<? super T> downstream, long n) {
            this.downstream = downstream;
            this.remaining = n;
        }

        @Override
        public void onSubscribe(DisposableResource s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // With count 2, items a, b, c take remaining from 2 to 1 to 0, and only c is
            // forwarded; count 0 forwards everything.
            if (remaining != 0L) {
                remaining--;
            } else {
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
            this.upstream.dispose();
        }
    }
}
