/*
 * Drops each item whose key, produced by keySelector, the comparer judges equal to the key of the
 * item just before it, so only consecutive repeats are removed. subscribeActual wraps each
 * downstream observer in its own DistinctSubscriber, which holds the last key. Unfused delivery
 * filters in onNext and fused delivery filters in poll, and both paths update the same lastKey and
 * hasLastKey state.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class DistinctOperator<T, K> extends AbstractObservableOperator<T, T> {
    final Mapper<? super T, K> keySelector;
    final PairPredicate<? super K, ? super K> comparer;

    public DistinctOperator(io.reactivex.ObservableSource<T> source, Mapper<? super T, K> keySelector, PairPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> t) {
        // A new subscriber per subscription keeps key state separate between subscribers.
        source.subscribe(new DistinctSubscriber<>(t, keySelector, comparer));
    }

    static final class DistinctSubscriber<T, K> extends FuseableObserver<T, T> {
        final Mapper<? super T, K> keySelector;
        final PairPredicate<? super K, ? super K> comparer;
        K lastKey;
        /**
         * The flag is needed because lastKey alone cannot tell "no item yet" from a key that is
         * legitimately null.
         */
        boolean hasLastKey;
        
        DistinctSubscriber(RxObserver<? super T> actual, Mapper<? super T, K> keySelector, PairPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // fused mode: pass values straight through
            if (sourceMode != 0) {
                // In fused mode the downstream pulls values through poll, which applies the key
                // check, so onNext must not filter them a second time.
                downstream.onNext(t);
                return;
            }

            K key;

            try {
                key = keySelector.apply(t);
                
                boolean distinct;
                
                if (hasLastKey) {
                    distinct = !comparer.test(lastKey, key);
                } else {
                    hasLastKey = true;
                    distinct = true;
                }

                // lastKey also advances for dropped items; for example, keys 1,1,2,2,1 emit the
                // first, third and fifth items.
                lastKey = key;
                
                if (!distinct) {
                    return;
                }
            } catch (Throwable ex) {
                // An exception from keySelector or comparer terminates the stream through fail,
                // and the item is not emitted.
                fail(ex);
                return;
            }

            downstream.onNext(t);
        }

        @Nullable
        @Override
        public T poll() throws Exception {
            // The loop skips repeats until it finds a distinct value or the queue is empty;
            // exceptions propagate to the caller.
            for (;;) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }

                K key = keySelector.apply(v);
                if (!hasLastKey) {
                    hasLastKey = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }
                
                lastKey = key;
            }
        }

        @Override
        public int requestFusion(int requestedMode) {
            return transitiveBoundaryFusion(requestedMode);
        }
    }
}
