/*
 * Resubscribes to the source each time it completes, until the stop condition returns true. Items
 * and errors pass straight through. Downstream gets one SwappableDisposable, and each new upstream
 * subscription replaces the previous one in it, so disposing it always reaches the current one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRepeatUntil<T> extends AbstractObservableOperator<T, T> {
    final StopCondition stop;

    public ObservableRepeatUntil(io.reactivex.Observable<T> source, StopCondition until) {
        super(source);
        this.stop = until;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        SwappableDisposable sd = new SwappableDisposable();
        // Downstream gets the disposable before the first subscription so it can cancel even a
        // source that runs synchronously.
        observer.onSubscribe(sd);
        RepeatUntilObserver<T> rs = new RepeatUntilObserver<>(observer, this.stop, sd, this.source);
        rs.subscribeNext();
    }

    static final class RepeatUntilObserver<T> extends AtomicInteger implements RxObserver<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        final RxObserver<? super T> downstream;

        final StopCondition stop;

        final SwappableDisposable upstream;

        final io.reactivex.ObservableSource<? extends T> source;

        RepeatUntilObserver(RxObserver<? super T> actual, StopCondition until, SwappableDisposable upstream, io.reactivex.ObservableSource<? extends T> source) {
            this.downstream = actual;
            this.stop = until;
            this.upstream = upstream;
            this.source = source;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            upstream.replace(d);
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
            boolean b;
            try {
                // Asked after every completion; if it throws, the error goes downstream and no
                // resubscription happens.
                b = stop.test();
            } catch (Throwable e) {
                Exceptions2.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            if (b) {
                downstream.onComplete();
            } else {
                subscribeNext();
            }
        }


        /**
         * A source that completes inside subscribe would call back here; the counter turns that
         * into another loop pass instead of recursion, e.g. 0 becomes 1, the nested call makes it
         * 2, addAndGet(-1) gives 1, and the loop subscribes again.
         */
        void subscribeNext() {
            if (getAndIncrement() == 0) {
                int missed = 1;
                do {
                    source.subscribe(this);
                    missed = addAndGet(-missed);
                } while (missed != 0);
            }
        }
    }
}
