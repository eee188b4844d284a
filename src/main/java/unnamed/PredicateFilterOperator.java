/*
 * Filters a stream by a predicate: subscribing wraps the downstream observer in FilterObserver,
 * which passes on only the items the predicate accepts. In the push path, onNext tests each item.
 * When the inherited sourceMode is non-zero, onNext forwards null instead and the filtering
 * happens in poll.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class PredicateFilterOperator<T> extends AbstractObservableOperator<T, T> {
    final ItemPredicate<? super T> predicate;
    public PredicateFilterOperator(io.reactivex.ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    static final class FilterObserver<T> extends FuseableObserver<T, T> {
        final ItemPredicate<? super T> predicate;
        FilterObserver(RxObserver<? super T> downstream, ItemPredicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            boolean test;
            try {
                // A throwing predicate is routed to fail, and the item is dropped.
                test = predicate.test(t);
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            if (test) {
                downstream.onNext(t);
            }
        }

        @Override
        public int getSpanSize(int requestedMode) {
            return requestFusion(requestedMode);
        }

        @Override
        @Nullable
        public T poll() throws Exception {
            // Skips rejected items until one passes or the queue returns null; exceptions from the
            // predicate propagate out of poll.
            for (;;) {
                T v = queue.poll();
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }
    }
}
