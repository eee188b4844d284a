/*
 * Resubscribes to the upstream source after an error while a retry budget remains and the
 * predicate accepts the error; otherwise the error goes downstream. One SwappableDisposable is
 * handed to the downstream before the first subscription and holds whichever upstream subscription
 * is current, so disposing it ends the retries.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRetryPredicate<T> extends AbstractObservableOperator<T, T> {
    final ItemPredicate<? super Throwable> errorPredicate;
    final long times;

    public ObservableRetryPredicate(Observable<T> source, long t, ItemPredicate<? super Throwable> predicate) {
        super(source);
        this.errorPredicate = predicate;
        this.times = t;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        SwappableDisposable sa = new SwappableDisposable();
        observer.onSubscribe(sa);
        new RetrySubscriber<>(observer, this.times, this.errorPredicate, sa, this.upstream).subscribeNext();
    }

    /**
     * The AtomicInteger value counts pending resubscription requests.
     */
    static final class RetrySubscriber<T> extends AtomicInteger implements RxObserver<T> {
        private static final long serialVersionUID = -7098360935104053232L;
        final RxObserver<? super T> downstream;
        final SwappableDisposable arbiter;
        final io.reactivex.ObservableSource<? extends T> source;
        final ItemPredicate<? super Throwable> predicate;
        long remaining;

        RetrySubscriber(RxObserver<? super T> actual, long count, ItemPredicate<? super Throwable> predicate, SwappableDisposable sa, io.reactivex.ObservableSource<? extends T> source) {
            this.downstream = actual;
            this.arbiter = sa;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(DisposableResource s) {
            this.arbiter.replace(s);
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // The budget is checked before it is decremented, and Long.MAX_VALUE is never
            // decremented, so it means unlimited. With times 2, the first two errors retry and the
            // third is passed on, for three subscriptions in all.
            long r = this.remaining;
            if (r != Long.MAX_VALUE) {
                this.remaining = r - 1;
            }

            if (r == 0) {
                this.downstream.onError(t);
            } else {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable ex) {
                    // Fatal errors are rethrown; any other predicate failure is reported together
                    // with the original error.
                    Exceptions2.throwIfFatal(ex);
                    this.downstream.onError(new CompositeException(t, ex));
                    return;
                }

                if (!b) {
                    this.downstream.onError(t);
                } else {
                    this.subscribeNext();
                }
            }

        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        void subscribeNext() {
            // Only the caller that raises the counter from 0 runs the loop. An error delivered
            // synchronously during subscribe just increments the counter, and the loop subscribes
            // again once per missed request instead of recursing. The disposed check lets a
            // cancelled downstream stop further attempts.
            if (this.getAndIncrement() == 0) {
                int missed = 1;
                do {
                    if (this.arbiter.isDisposed()) {
                        return;
                    }

                    this.source.subscribe(this);
                    missed = this.addAndGet(-missed);
                } while (missed != 0);

            }
        }
    }
}
