/*
 * Turns a source into a single Boolean: it emits true as soon as any item passes the predicate, or
 * false when the source completes with no match. AllObserver sits between the source and the
 * downstream observer. It tracks a done flag so that only one terminal result goes downstream. A
 * predicate failure becomes an error signal.
 */
package unnamed;

/**
 * 若source中任一元素满足条件则发射true，否则在完成时发射false，仅发射一个值
 */
public final class AllObservable<T> extends AbstractObservableOperator<T, Boolean> {
    final ItemPredicate<? super T> predicate;

    public AllObservable(io.reactivex.ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(RxObserver<? super Boolean> t) {
        source.subscribe(new AllObserver<T>(t, predicate));
    }

    /**
     * Wraps the upstream and is handed to the downstream as its disposable, so a downstream
     * dispose reaches the source.
     */
    static final class AllObserver<T> implements RxObserver<T>, DisposableResource {
        final RxObserver<? super Boolean> downstream;
        final ItemPredicate<? super T> predicate;
        DisposableResource upstream;
        /**
         * Set once a result or error has gone downstream; later onNext and onComplete calls are
         * then ignored.
         */
        boolean done;
        AllObserver(RxObserver<? super Boolean> downstream, ItemPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }


        @Override
        public void onSubscribe(DisposableResource d) {
            // The upstream is stored, and the downstream notified, only when this check passes.
            if (DisposableHelper.h(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                Exceptions2.b(ex);
                // Dispose before signalling so the source stops sending items after the predicate
                // has thrown.
                upstream.dispose();
                onError(ex);
                return;
            }

            if (b) {
                // Marked done before disposing and emitting, so any item or completion that still
                // arrives does nothing. For example, with source 1,2,3 and predicate x>1, true is
                // emitted at 2 and 3 is ignored.
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The downstream has already received its terminal event, so a late error is not
            // forwarded to it.
            if (done) {
                RxJavaPlugins.s(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Reached only when no item matched, for example source 1,2,3 with predicate x>5, so
            // false is emitted.
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
