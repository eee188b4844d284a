/*
 * An operator that forwards every item and error from the source. On the source's first completion
 * it hands its own observer to other through onResult instead of completing downstream. The same
 * ConcatWithObserver then receives the second phase's subscription and completion, and the done
 * flag tells the two phases apart. Its AtomicReference holds whichever upstream disposable is
 * current, so dispose reaches it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the items of the source and, once it completes, subscribes to the other source
 * before completing downstream.
 *
 * @param <T> the element type
 */
public final class ObservableConcatWithSource<T> extends AbstractObservableOperator<T, T> {
    final ResultListener6 other;

    public ObservableConcatWithSource(io.reactivex.Observable<T> source, ResultListener6 other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new ConcatWithObserver<>(observer, other));
    }

    static final class ConcatWithObserver<T> extends AtomicReference<DisposableResource>
    implements RxObserver<T>, CompletableObserver, DisposableResource {
        private static final long serialVersionUID = -1953724749712440952L;
        final RxObserver<? super T> downstream;
        ResultListener6 other;

        boolean done;

        ConcatWithObserver(RxObserver<? super T> downstream, ResultListener6 other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // setOnce accepts the second subscription because onComplete emptied the reference;
            // downstream sees onSubscribe only in the first phase.
            if (DisposableHelper.setOnce(this, d)) {

                if (!done) {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                downstream.onComplete();
            } else {
                done = true;
                // clear drops the finished source's disposable without disposing it, leaving the
                // slot empty for the next setOnce.
                DisposableHelper.clear(this, null);
                ResultListener6 o = other;
                // other is nulled before the handoff so the listener is no longer referenced
                // afterwards.
                other = null;
                o.onResult(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
