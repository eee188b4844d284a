/*
 * Retries a source after errors for as long as a predicate approves. Subscribing hands the
 * downstream one SwappableDisposable, and each new upstream subscription replaces the one inside
 * it. Disposing it therefore stops both the current attempt and any further retry. Items and
 * completion pass straight through, and on error the predicate gets the running attempt count and
 * the error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Resubscribes to the source whenever the predicate accepts the retry count and the Throwable
 * the upstream signalled.
 *
 * @param <T> the value type
 */
public final class ObservableRetryBiPredicate<T> extends AbstractObservableOperator<T, T> {
    final BiPredicate<? super Integer, ? super Throwable> predicate;
    public ObservableRetryBiPredicate(io.reactivex.Observable<T> source, BiPredicate<? super Integer, ? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> s) {
        SwappableDisposable sa = new SwappableDisposable();
        // Downstream gets the disposable before the first subscribe, so it can dispose early;
        // resubscribe then sees isDisposed and never subscribes.
        s.onSubscribe(sa);

        new RetrySubscriber<T>(s, predicate, sa, source).resubscribe();
    }

    static final class RetrySubscriber<T> extends AtomicInteger implements RxObserver<T> {


        private static final long serialVersionUID = -7098360935104053232L;

        final RxObserver<? super T> downstream;
        final SwappableDisposable subscription;
        final io.reactivex.ObservableSource<? extends T> source;
        final BiPredicate<? super Integer, ? super Throwable> predicate;

        /**
         * Counts errors over the subscriber's whole lifetime and is never reset, so the first test
         * passes 1 and the third passes 3.
         */
        int retryCount;

        RetrySubscriber(RxObserver<? super T> actual, BiPredicate<? super Integer, ? super Throwable> predicate,
                SwappableDisposable sa, io.reactivex.ObservableSource<? extends T> source) {
            this.downstream = actual;
            this.subscription = sa;
            this.source = source;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(DisposableResource s) {
            subscription.replace(s);
        }

        @Override
        public void onError(Throwable t) {
            boolean b;
            try {
                b = predicate.test(++retryCount, t);
            } catch (Throwable ex) {
                Exceptions2.reportError(ex);
                // A predicate that throws ends the sequence with both the original error and the
                // predicate's error.
                downstream.onError(new CompositeException(t, ex));
                return;
            }

            if (!b) {
                downstream.onError(t);
                return;
            }
            resubscribe();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        void resubscribe() {
            // Works as a trampoline. An error raised while subscribing re-enters resubscribe,
            // which only raises the counter and returns, and the outer loop then subscribes again.
            // This avoids deep recursion on sources that fail at once.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {

                    // Checked before each attempt, so disposal stops any further retries.
                    if (subscription.isDisposed()) {
                        return;
                    }

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
