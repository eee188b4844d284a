/*
 * Operator that runs side-effect callbacks for each signal from the source before passing the
 * signal on. subscribeActual wraps the downstream observer in DoOnEachObserver. That observer
 * calls onNext, onError or onComplete first and forwards afterwards, then runs onAfterTerminate
 * after a terminal signal. A done flag blocks any signal after a terminal one, and a callback
 * failure becomes an error sent downstream.
 */
package unnamed;
import io.reactivex.functions.Consumer;

/**
 * Calls the given callbacks on each signal of the source before passing it downstream.
 *
 * @param <T> the source value type
 */
public final class ObservableDoOnEach<T> extends AbstractObservableOperator<T, T> {

    final Consumer<? super T> onNext;

    final Consumer<? super Throwable> onError;

    final Action3 onComplete;

    final Action3 onAfterTerminate;

    public ObservableDoOnEach(io.reactivex.ObservableSource<T> source,
                              Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                              Action3 onComplete,
                              Action3 onAfterTerminate) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        source.subscribe(new DoOnEachObserver<T>(t, onNext, onError, onComplete, onAfterTerminate));
    }

    /**
     * Acts as both the upstream's observer and the downstream's disposable, so disposing
     * downstream goes straight to upstream.
     */
    static final class DoOnEachObserver<T> implements RxObserver<T>, DisposableResource {
        final RxObserver<? super T> downstream;
        final Consumer<? super T> onNext;

        final Consumer<? super Throwable> onError;

        final Action3 onComplete;

        final Action3 onAfterTerminate;

        DisposableResource upstream;

        /**
         * Becomes true once a terminal signal is handled; later signals are dropped or, for
         * errors, passed to tcd.s.
         */
        boolean done;

        DoOnEachObserver(RxObserver<? super T> actual, Consumer<? super T> onNext,
                         Consumer<? super Throwable> onError,
                         Action3 onComplete,
                         Action3 onAfterTerminate) {
            this.downstream = actual;
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
            this.onAfterTerminate = onAfterTerminate;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                // If the callback throws, non-fatal errors dispose upstream and turn into an
                // onError, and the item is not forwarded.
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // A second error cannot go downstream after termination, so it is handed to tcd.s
            // instead.
            if (done) {
                tcd.s(t);
                return;
            }

            // Set before the callback runs, so an error or completion raised during it is blocked
            // by the check above.
            done = true;

            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                // The downstream error is built from both the original error and the callback's
                // error, so neither is lost.
                t = new xi1(t, e);
            }

            downstream.onError(t);

            try {
                // Runs only after downstream has received the error; its failures cannot reach
                // downstream any more and go to tcd.s.
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                tcd.s(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            // done is still false here, so if onComplete throws, the call to onError is not
            // blocked and downstream gets an error instead of completion.
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                onError(e);
                return;
            }
            done = true;
            downstream.onComplete();

            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                tcd.s(e);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // upstream is set and downstream subscribed only when r43.h(upstream, d) returns true.
            if (r43.h(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
