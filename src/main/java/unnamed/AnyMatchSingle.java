/*
 * Emits one Boolean saying whether any item from an observable source passes a predicate.
 * subscribeObserver subscribes an AnyMatchObserver that wraps the downstream single observer. That
 * observer stops at the first matching item, disposing upstream and reporting true. If the source
 * completes with no match it reports false, and a done flag keeps further signals from reaching
 * downstream after either result.
 */
package unnamed;

public final class AnyMatchSingle<T> extends BaseSingle<Boolean> implements tn4<Boolean> {

    final ItemPredicate<? super T> predicate;

    final io.reactivex.ObservableSource<T> source;

    public AnyMatchSingle(io.reactivex.ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public io.reactivex.Observable<Boolean> a() {
        return tcd.p(new AllObservable<T>(source, predicate));
    }

    @Override
    protected void subscribeObserver(SingleValueObserver<? super Boolean> observer) {
        source.subscribe(new AnyMatchObserver<T>(observer, predicate));
    }

    static final class AnyMatchObserver<T> implements RxObserver<T>, DisposableResource {

        /**
         * Set once a result or error has gone downstream. After that, onNext returns at once,
         * onComplete does nothing and onError hands the error to tcd.s instead.
         */
        boolean done;

        final SingleValueObserver<? super Boolean> downstream;

        final ItemPredicate<? super T> predicate;

        DisposableResource upstream;

        AnyMatchObserver(SingleValueObserver<? super Boolean> downstream, ItemPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(DisposableResource upstream) {
            // r43.h judges the new upstream against the one already held. Only when it accepts is
            // the upstream stored and this observer handed downstream as the disposable.
            if (r43.h(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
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
            } catch (Throwable e) {
                // A throwing predicate ends the stream. Fatal errors are rethrown; any other error
                // cancels upstream and goes through onError, which sets done.
                FatalErrorChecker.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }
            // The first match decides the result. done is set before disposing, so items still
            // arriving are dropped, and then true is delivered.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                tcd.s(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completing with no match yields false. If a match or error already set done, nothing
            // more is sent.
            if (!done) {
                done = true;
                downstream.onSuccess(false);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
