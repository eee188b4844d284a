/*
 * Counts the items an upstream source emits and delivers that count as one Long, 0 if the source
 * completes empty. subscribeActual wraps the downstream in a CountObserver that adds one per
 * onNext. On completion it reports the count through onSuccess; on error it passes the error on
 * without a count. toObservable gives the same count as an Observable.
 */
package unnamed;

import io.reactivex.Observable;

/**
 * Counts the number of items the upstream source emitted and emits this
 * count as a single Long value (or 0L if empty).
 *
 * @param <T> the upstream value type
 */
public final class ItemCountOperator<T> extends AbstractSingle<Long> implements FuseToObservable<Long> {

    final io.reactivex.ObservableSource<T> source;

    public ItemCountOperator(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Observable<Long> toObservable() {
        return RxJavaPlugins.onAssembly(new ObservableCount<T>(source));
    }

    @Override
    public void subscribeActual(SingleValueObserver<? super Long> downstream) {
        // Each subscription gets its own observer, so counts never carry over between subscribers.
        source.subscribe(new CountObserver(downstream));
    }

    static final class CountObserver implements RxObserver<Object>, DisposableResource {

        final SingleValueObserver<? super Long> downstream;

        DisposableResource upstream;

        long count;

        CountObserver(SingleValueObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // validate accepts only the first upstream; the downstream is handed this observer so
            // it can dispose it.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object t) {
            count++;
        }

        @Override
        public void onError(Throwable t) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // Before reporting, upstream is set to DISPOSED, so the terminal event drops the
            // reference to the source.
            downstream.onSuccess(count);
        }
    }
}
