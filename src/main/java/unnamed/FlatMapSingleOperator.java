/*
 * Maps each upstream item to a single-value source, subscribes to all of them at once and forwards
 * their results downstream in completion order. The main observer doubles as a work-in-progress
 * counter through its AtomicInteger base, so only one thread emits at a time. A result arriving
 * while no one emits goes straight out; the others wait in a lazily created queue that drainLoop
 * empties. A second counter, active, starts at one for the upstream and rises for each inner
 * source, and downstream terminates once it is zero and the queue is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.functions.Function;

public final class FlatMapSingleOperator<T, R>
extends AbstractObservableOperator<T, R> {

    final Function<? super T, ? extends Source<? extends R>> mapper;

    final boolean delayErrors;

    public FlatMapSingleOperator(io.reactivex.ObservableSource<T> source,
                                 Function<? super T, ? extends Source<? extends R>> mapper, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(RxObserver<? super R> observer) {
        source.subscribe(new FlatMapSingleMainObserver<T, R>(observer, mapper, delayErrors));
    }

    static final class FlatMapSingleMainObserver<T, R> extends AtomicInteger implements RxObserver<T>, DisposableResource {

        private static final long serialVersionUID = 8600231336733376951L;

        final RxObserver<? super R> downstream;

        final Function<? super T, ? extends Source<? extends R>> mapper;

        /**
         * Holds every live inner observer so dispose and non-delayed errors can cancel them
         * together; each one is removed when it finishes.
         */
        final CompositeDisposable2 set;

        final ErrorReference errors;

        /**
         * Counts the upstream (the initial 1) plus each inner source still pending; zero means no
         * more values can arrive.
         */
        final AtomicInteger active;

        final boolean delayErrors;

        final AtomicReference<SimpleQueue2<R>> queue;

        DisposableResource upstream;

        /**
         * Set only by dispose; drainLoop stops emitting and onNext stops subscribing new sources
         * once it is true.
         */
        volatile boolean done;

        FlatMapSingleMainObserver(RxObserver<? super R> observer,
                                  Function<? super T, ? extends Source<? extends R>> mapper, boolean delayErrors) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.set = new CompositeDisposable2();
            this.errors = new ErrorReference();
            this.active = new AtomicInteger(1);
            this.queue = new AtomicReference<SimpleQueue2<R>>();
        }

        void clearQueue() {
            SimpleQueue2<R> q = queue.get();
            if (q != null) {
                q.clear();
            }
        }

        @Override
        public void dispose() {
            done = true;
            upstream.dispose();
            set.dispose();
        }

        void innerError(FlatMapSingleInnerObserver inner, Throwable e) {
            set.delete(inner);
            // In non-delayed mode the first recorded error cancels the upstream and all sibling
            // sources, and drain then reports it ahead of any queued values.
            if (errors.setError(e)) {
                if (!delayErrors) {
                    upstream.dispose();
                    set.dispose();
                }
                active.decrementAndGet();
                drain();
            } else {
                tcd.s(e);
            }
        }

        void innerSuccess(FlatMapSingleInnerObserver inner, R value) {
            set.delete(inner);

            // The CAS claims the emitter role only when no drain is running, so the value can skip
            // the queue; if another thread is emitting, the CAS fails and the value is queued
            // below.
            if (get() == 0 && compareAndSet(0, 1)) {
                downstream.onNext(value);

                boolean d = active.decrementAndGet() == 0;
                SimpleQueue2<R> q = queue.get();

                if (d && (q == null || q.isEmpty())) {
                    Throwable ex = errors.getError();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }
                // Drain requests that arrived during the emission raised the counter above one, so
                // the loop takes over to serve them.
                if (decrementAndGet() == 0) {
                    return;
                }
                drainLoop();
                return;
            }

            SimpleQueue2<R> q = getOrCreateQueue();

            // Offers are serialized because several inner sources can succeed on different threads
            // at once.
            synchronized (q) {
                q.offer(value);
            }
            // Decremented only after the offer, so a drain that sees active at zero also sees this
            // value in the queue and cannot complete before emitting it.
            active.decrementAndGet();
            if (getAndIncrement() != 0) {
                return;
            }
            drainLoop();
        }

        @Override
        public void onComplete() {
            active.decrementAndGet();
            drain();
        }

        @Override
        public void onError(Throwable e) {
            active.decrementAndGet();
            if (errors.setError(e)) {
                if (!delayErrors) {
                    set.dispose();
                }
                drain();
            } else {
                tcd.s(e);
            }
        }

        @Override
        public void onNext(T value) {
            Source<? extends R> ss;

            try {
                ss = qba.e(mapper.apply(value), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                // A mapper failure cancels the upstream and goes through onError, which also
                // releases the upstream's share of active.
                upstream.dispose();
                onError(ex);
                return;
            }

            // Counted before subscribing, since a source may succeed synchronously inside
            // subscribe and decrement active at once.
            active.getAndIncrement();

            FlatMapSingleInnerObserver inner = new FlatMapSingleInnerObserver();

            if (!done && set.add(inner)) {
                ss.subscribe(inner);
            }

        }

        @Override
        public void onSubscribe(DisposableResource d) {
            if (r43.h(this.upstream, d)) {
                this.upstream = d;

                // Downstream gets this observer as its handle, so cancelling downstream runs
                // dispose here and stops the upstream and every inner source.
                downstream.onSubscribe(this);
            }
        }

        void drain() {
            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }

        SimpleQueue2<R> getOrCreateQueue() {
            // If two results race to create the queue, the CAS loser drops its new queue and
            // returns the winner's on the next pass.
            for (; ; ) {
                SimpleQueue2<R> current = queue.get();
                if (current != null) {
                    return current;
                }
                current = new SimpleQueue2<R>(io.reactivex.Observable.bufferSize());
                if (queue.compareAndSet(null, current)) {
                    return current;
                }
            }
        }

        void drainLoop() {
            // addAndGet(-missed) below ends the loop only if no drain request came in meanwhile.
            // For example, two late requests leave the counter at 3; subtracting 1 gives 2, so
            // another pass runs, and subtracting 2 then gives 0.
            int missed = 1;
            RxObserver<? super R> actual = downstream;
            AtomicInteger n = active;
            AtomicReference<SimpleQueue2<R>> qr = queue;

            for (; ; ) {

                for (; ; ) {
                    if (done) {
                        clearQueue();
                        return;
                    }

                    // Without delayErrors, a recorded error overtakes any buffered values, which
                    // are discarded.
                    if (!delayErrors) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            ex = errors.getError();
                            clearQueue();
                            actual.onError(ex);
                            return;
                        }
                    }

                    // active is read before polling, and values are queued before active drops, so
                    // zero followed by an empty poll means nothing is left.
                    boolean d = n.get() == 0;
                    SimpleQueue2<R> q = qr.get();
                    R v = q != null ? q.poll() : null;
                    boolean empty = v == null;

                    if (d && empty) {
                        Throwable ex = errors.getError();
                        if (ex != null) {
                            actual.onError(ex);
                        } else {
                            actual.onComplete();
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    actual.onNext(v);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Its reference value is its own subscription, which lets the shared set cancel it;
         * success and error both report back to the main observer.
         */
        final class FlatMapSingleInnerObserver extends AtomicReference<DisposableResource>
        implements SingleValueObserver<R>, DisposableResource {

            private static final long serialVersionUID = -502562646270949838L;

            @Override
            public void dispose() {
                r43.a(this);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void onSubscribe(DisposableResource d) {
                r43.f(this, d);
            }

            @Override
            public void onSuccess(R value) {
                innerSuccess(this, value);
            }
        }
    }
}
