/*
 * Delays each value from an Observable by a fixed time measured from its arrival. onNext stamps
 * every value with the scheduler's current time, stores it and calls drain. drain emits a value
 * only once its stamp is at least delay old, so values go out in arrival order. The AtomicInteger
 * state of DelayObserver lets only one thread drain at a time, and it makes drain loop again when
 * new signals came in while it was running. delayError decides whether an error waits for the
 * values ahead of it or cuts them off.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableDelay2<T> extends AbstractObservableOperator<T, T> {
    /**
     * Delay, unit, scheduler, queue capacity hint and error mode are passed unchanged to each
     * DelayObserver.
     */
    final long delay;
    final TimeUnit unit;
    final Scheduler2 scheduler;
    final int bufferSize;
    final boolean delayError;

    public ObservableDelay2(io.reactivex.ObservableSource<T> source,
                            long delay, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // Every subscriber gets its own DelayObserver, queue and counter.
        source.subscribe(new DelayObserver<>(observer, delay, unit, scheduler, bufferSize, delayError));
    }

    /**
     * The inherited int counts drain requests that have not yet been handled; drain and dispose
     * both use it.
     */
    static final class DelayObserver<T> extends AtomicInteger implements Observer2<T>, Disposable {
        private static final long serialVersionUID = -5677354903406201275L;

        final Observer2<? super T> downstream;

        /**
         * drain reads a Long stamp through q.n() and then polls twice, so entries are used in
         * stamp and value pairs.
         */
        final SpscLinkedArrayQueue<Object> queue;

        final long delay;
        final TimeUnit unit;
        final Scheduler2 scheduler;
        final boolean delayError;

        Disposable upstream;

        volatile boolean disposed;

        /**
         * error is written before done, so a thread that sees done true through this volatile
         * field also sees error.
         */
        volatile boolean done;
        Throwable error;

        DelayObserver(Observer2<? super T> actual, long delay, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new SpscLinkedArrayQueue<>(bufferSize);
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // upstream is stored, and downstream told of this observer, only when
            // DisposableHelper.h returns true.
            if (DisposableHelper.h(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            SpscLinkedArrayQueue<Object> q = queue;

            // The stamp is in the same unit as delay, so drain can subtract the two directly.
            long now = scheduler.now(unit);

            q.m(now, t);

            drain();
        }

        @Override
        public void onError(Throwable t) {
            // Must be set before done; see the done field.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;

                // If no drain was running, the counter was 0 and the queue is cleared here.
                // Otherwise the running drain sees disposed and clears it.
                upstream.dispose();

                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        void drain() {
            // Only the caller that moves the counter from 0 runs the loop; later callers just
            // raise the count.
            if (getAndIncrement() != 0) {
                return;
            }

            // The number of requests this pass handles; addAndGet subtracts it at the end.
            int missed = 1;

            final Observer2<? super T> observer = downstream;
            final SpscLinkedArrayQueue<Object> q = queue;
            final boolean delayError = this.delayError;
            final TimeUnit unit = this.unit;
            final Scheduler2 scheduler = this.scheduler;
            final long delay = this.delay;

            for (; ; ) {
                if (disposed) {
                    q.clear();
                    return;
                }

                boolean d = done;
                Long ts = (Long) q.n();
                boolean empty = ts == null;
                long now = scheduler.now(unit);
                // values newer than the delay are held back
                if (!empty && ts > now - delay) {
                    empty = true;
                }

                if (d) {
                    if (delayError) {
                        // With delayError, the terminal signal goes out once the head is empty,
                        // and that includes a head still inside its delay.
                        if (empty) {
                            Throwable e = error;
                            if (e != null) {
                                observer.onError(e);
                            } else {
                                observer.onComplete();
                            }
                            return;
                        }
                    } else {
                        // if errors are not delayed, we must emit them before values
                        Throwable e = error;
                        // Without delayError the queue is dropped and the error is sent at once,
                        // even if values remain.
                        if (e != null) {
                            q.clear();
                            observer.onError(e);
                            return;
                        }
                        if (empty) {
                            observer.onComplete();
                            return;
                        }
                    }
                }
                if (empty) {
                    // If signals came in during this pass the count stays above 0, so the loop
                    // runs again instead of exiting.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    // The first poll removes the stamp already read, the second the value stored
                    // with it.
                    q.poll(); // remove timestamp
                    T value = (T) q.poll(); // remove value

                    observer.onNext(value);
                }
            }
        }
    }
}
