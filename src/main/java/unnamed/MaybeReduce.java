/*
 * Folds every item from an observable source into one value with a binary reducer. It delivers
 * that value as a single result, or plain completion when the source is empty. Subscribing places
 * a ReduceObserver between the source and downstream. The observer keeps the running value and a
 * done flag that blocks further signals once an error or completion has been delivered.
 */
package unnamed;

/**
 * Reduce the sequence of values, if available, by emitting the last item that results
 * from invoking a function on each item emitted by a reducing function that is applied
 * sequentially to each item.
 *
 * @param <T> the value type
 *
 */

public final class MaybeReduce<T> extends AbstractMaybeSource<T> {

    final io.reactivex.ObservableSource<T> source;

    final ThrowingBiFunction<T, T, T> reducer;

    public MaybeReduce(io.reactivex.ObservableSource<T> source, ThrowingBiFunction<T, T, T> reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    protected void subscribeActual(SingleResultObserver<? super T> observer) {
        source.subscribe(new ReduceObserver<>(observer, reducer));
    }

    static final class ReduceObserver<T> implements RxObserver<T>, DisposableResource {

        final SingleResultObserver<? super T> downstream;

        final ThrowingBiFunction<T, T, T> reducer;

        boolean done;

        /**
         * Null means no item yet, so the first item is stored as it is and only later items go
         * through the reducer.
         */
        T value;

        DisposableResource upstream;

        ReduceObserver(SingleResultObserver<? super T> actual, ThrowingBiFunction<T, T, T> reducer) {
            this.downstream = actual;
            this.reducer = reducer;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            T v = this.value;

            // With a summing reducer, items 1, 2 and 3 store 1, then 3, then 6, and completion
            // emits 6.
            if (v == null) {
                this.value = value;
            } else {
                try {
                    // A null from the reducer is treated as an error, the same as a thrown
                    // exception.
                    this.value = ObjectHelper.requireNonNull(reducer.apply(v, value), "The reducer returned a null value");
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other error disposes the upstream so it stops
                    // emitting, then fails downstream; that sets done, so items still arriving are
                    // dropped.
                    Exceptions2.throwIfFatal(ex);
                    upstream.dispose();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // An error after termination cannot be delivered downstream again, so it goes to
                // the global RxJavaPlugins handler.
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            // Drops the partial result so it is not held after termination.
            value = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            T v = value;
            value = null;

            // An empty source leaves value null, so it completes without emitting a value.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Valid only after onSubscribe has stored the upstream.
            upstream.dispose();
        }
    }

}
