/*
 * Emits a single Boolean telling whether two sources produce equal sequences, compared pair by
 * pair with a supplied comparer. Each source feeds its own InnerObserver, which queues items,
 * records completion or error, and then calls the coordinator's drain. The coordinator serializes
 * drain through its AtomicInteger counter and takes one item from each queue at a time. It ends
 * with true when both sources finish together with nothing left, and with false on the first
 * mismatch or length difference. The first error from either source is passed downstream instead.
 * Disposal sets a cancelled flag, disposes both upstream subscriptions and empties the queues.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualObservable<T> extends io.reactivex.Observable<Boolean> {

    final io.reactivex.ObservableSource<? extends T> first;
    final io.reactivex.ObservableSource<? extends T> second;
    final EqualityComparer<? super T> comparer;
    final int bufferSize;

    public SequenceEqualObservable(io.reactivex.ObservableSource<? extends T> first, io.reactivex.ObservableSource<? extends T> second,
                                   EqualityComparer<? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(RxObserver<? super Boolean> observer) {
        // Downstream receives the coordinator as its disposable before either source is
        // subscribed, so it can dispose during subscription.
        EqualCoordinator<T> ec = new EqualCoordinator<>(observer, bufferSize, first, second, comparer);
        observer.onSubscribe(ec);
        ec.subscribe();
    }

    /**
     * Its integer value counts pending drain requests; only the caller that moves it from 0 runs
     * the loop.
     */
    static final class EqualCoordinator<T> extends AtomicInteger implements DisposableResource {


        private static final long serialVersionUID = -6178010334400373240L;
        final RxObserver<? super Boolean> downstream;
        final io.reactivex.ObservableSource<? extends T> firstSource;
        final io.reactivex.ObservableSource<? extends T> secondSource;
        final EqualityComparer<? super T> comparer;
        final InnerObserver<T>[] subscribers;
        final DisposableArray resources;
        /**
         * Hold an item already polled from one queue while the other side has nothing to pair with
         * it, so the item survives until a later pass.
         */
        T v1;
        T v2;
        volatile boolean cancelled;

        @SuppressWarnings("unchecked")
        EqualCoordinator(RxObserver<? super Boolean> actual, int bufferSize,
                         io.reactivex.ObservableSource<? extends T> first, io.reactivex.ObservableSource<? extends T> second,
                         EqualityComparer<? super T> comparer) {
            this.downstream = actual;
            this.firstSource = first;
            this.secondSource = second;
            this.comparer = comparer;
            this.subscribers = new InnerObserver[2];
            this.subscribers[0] = new InnerObserver<>(this, 0, bufferSize);
            this.subscribers[1] = new InnerObserver<>(this, 1, bufferSize);
            this.resources = new DisposableArray(2);
        }

        /**
         * Sets the cancelled flag and empties both queues before a terminal signal, so no later
         * drain pass emits anything.
         */
        void cancel(SimpleQueue<T> s1, SimpleQueue<T> s2) {
            cancelled = true;
            s1.clear();
            s2.clear();
        }

        void drain() {
            // A drain is already running; the increment makes that pass loop again and handle the
            // new signal.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final InnerObserver<T>[] as = subscribers;

            final InnerObserver<T> s1 = as[0];
            final SimpleQueue<T> q1 = s1.queue;

            final InnerObserver<T> s2 = as[1];
            final SimpleQueue<T> q2 = s2.queue;

            for (;;) {

                for (;;) {
                    if (cancelled) {
                        q1.clear();
                        q2.clear();
                        return;
                    }

                    // An error from either side ends the result at once, even if items are still
                    // queued.
                    boolean d1 = s1.done;

                    if (d1) {
                        Throwable ex = s1.error;
                        if (ex != null) {
                            cancel(q1, q2);

                            downstream.onError(ex);
                            return;
                        }
                    }

                    boolean d2 = s2.done;
                    if (d2) {
                        Throwable ex = s2.error;
                        if (ex != null) {
                            cancel(q1, q2);

                            downstream.onError(ex);
                            return;
                        }
                    }

                    // Poll only when the slot is empty, so an item kept from an earlier pass keeps
                    // its place.
                    if (v1 == null) {
                        v1 = q1.poll();
                    }
                    boolean e1 = v1 == null;

                    if (v2 == null) {
                        v2 = q2.poll();
                    }
                    boolean e2 = v2 == null;

                    // Example: [1,2] vs [1,2] matches 1=1 and 2=2, then both sides are done with
                    // empty slots, so true is emitted.
                    if (d1 && d2 && e1 && e2) {
                        downstream.onNext(true);
                        downstream.onComplete();
                        return;
                    }
                    // Both done but only one side still has an item means the lengths differ; for
                    // example, [1,2] vs [1] leaves 2 unpaired, so false is emitted.
                    if ((d1 && d2) && (e1 != e2)) {
                        cancel(q1, q2);

                        downstream.onNext(false);
                        downstream.onComplete();
                        return;
                    }

                    if (!e1 && !e2) {
                        boolean c;

                        try {
                            // A comparer that throws is reported downstream as an error after the
                            // queues are dropped; throwIfFatal rethrows fatal errors first.
                            c = comparer.test(v1, v2);
                        } catch (Throwable ex) {
                            Exceptions2.throwIfFatal(ex);
                            cancel(q1, q2);

                            downstream.onError(ex);
                            return;
                        }

                        if (!c) {
                            cancel(q1, q2);

                            downstream.onNext(false);
                            downstream.onComplete();
                            return;
                        }

                        // Clearing both slots consumes the matched pair, so the next pass polls
                        // fresh items.
                        v1 = null;
                        v2 = null;
                    }

                    // The inner loop stops once either side has no item ready; new input will call
                    // drain again.
                    if (e1 || e2) {
                        break;
                    }
                }

                // Subtracts the requests handled; a nonzero result means signals arrived during
                // this pass, so the outer loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void subscribe() {
            InnerObserver<T>[] as = subscribers;
            firstSource.subscribe(as[0]);
            secondSource.subscribe(as[1]);
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                resources.dispose();
                // Queues are cleared here only if no drain is running, otherwise the running drain
                // sees cancelled and clears them; the increment is never undone, so later drain
                // calls return at once.
                if (getAndIncrement() == 0) {
                    InnerObserver<T>[] as = subscribers;
                    as[0].queue.clear();
                    as[1].queue.clear();
                }
            }
        }

        boolean setDisposable(DisposableResource s, int index) {
            // Stores the upstream disposable of the source at index (0 first, 1 second), so
            // dispose can cancel both together.
            return resources.replace(index, s);
        }
    }

    static final class InnerObserver<T> implements RxObserver<T> {

        final EqualCoordinator<T> parent;
        final int index;
        final SimpleQueue<T> queue;
        volatile boolean done;
        Throwable error;


        InnerObserver(EqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            this.queue = new SimpleQueue<>(bufferSize);
        }

        @Override
        public void onSubscribe(DisposableResource s) {
            parent.setDisposable(s, index);
        }

        @Override
        public void onNext(T value) {
            // The item is queued before drain, so the pass that follows sees it.
            queue.offer(value);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that reads done as true also
            // sees the error.
            error = t;
            done = true;
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }
    }
}
