/*
 * Forwards every item and error from the source unchanged, and on the source's first completion
 * subscribes the same observer to the fallback, so one downstream sees the source's items followed
 * by the fallback's. The done flag separates the first completion, which starts the fallback, from
 * the second, which ends the stream. The observer keeps one reference that holds the current
 * upstream; dispose acts on that reference. onSuccess ends the stream with the fallback's value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSwitchIfEmptySingle<T> extends AbstractObservableOperator<T, T> {

    final dv7<? extends T> fallback;

    public ObservableSwitchIfEmptySingle(io.reactivex.Observable<T> source, dv7<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new SwitchIfEmptyObserver<T>(observer, fallback));
    }

    static final class SwitchIfEmptyObserver<T>
        extends AtomicReference<DisposableResource> implements RxObserver<T>, SingleResultObserver<T>, DisposableResource {

        private static final long serialVersionUID = -1953724749712440952L;

        final RxObserver<? super T> downstream;

        /**
         * Set to null once it has been subscribed, so it is started at most once.
         */
        dv7<? extends T> fallback;

        /**
         * Set before the fallback starts, so its onSubscribe is not forwarded again; the
         * downstream gets onSubscribe once.
         */
        boolean done;

        SwitchIfEmptyObserver(RxObserver<? super T> actual, dv7<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            if (r43.f(this, d)) {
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
            // The second completion comes from the fallback and ends the stream.
            if (done) {
                downstream.onComplete();
            } else {
                done = true;
                r43.c(this, null);

                // the upstream completed: continue with the fallback source
                dv7<? extends T> f = fallback;
                fallback = null;
                f.b(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // A value from the fallback is emitted as an item and then completes the stream.
            downstream.onNext(value);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            r43.a(this);
        }
    }
}
