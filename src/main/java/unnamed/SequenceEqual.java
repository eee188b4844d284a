/*
 * Single that emits whether two observable sources yield equal items, as judged by the comparer,
 * in the same order and in the same number. subscribeActual creates an EqualCoordinator, hands it
 * to the observer as its disposable, then subscribes both sources. Each source feeds its own
 * InnerObserver, which queues the item or terminal signal and calls drain. drain pairs one item
 * from each queue and ends with true, false or an error. toObservable offers the same check
 * wrapped as an Observable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqual<T> extends BaseSingle<Boolean> implements ObservableConvertible<Boolean> {
    final PairPredicate<? super T, ? super T> comparer;
    final io.reactivex.ObservableSource<? extends T> firstSource;
    final int bufferSize;
    final io.reactivex.ObservableSource<? extends T> secondSource;

    /**
     * Shared by both inner observers. Its AtomicInteger value counts pending drain requests, so
     * only one thread runs the drain loop at a time while the others just record that more work
     * arrived.
     */
    static final class EqualCoordinator<T> extends AtomicInteger implements DisposableResource {
        private static final long serialVersionUID = -6178010334400373240L;
        volatile boolean cancelled;
        final PairPredicate<? super T, ? super T> comparer;
        /**
         * Item taken from the first queue and held until a partner from the second queue is
         * available; null means none is held. secondValue plays the same role for the second
         * queue.
         */
        T firstValue;
        final io.reactivex.ObservableSource<? extends T> firstSource;
        final InnerObserver<T>[] subscribers;
        T secondValue;
        final io.reactivex.ObservableSource<? extends T> secondSource;
        final SingleValueObserver<? super Boolean> observer;
        final DisposableArray resources;

        EqualCoordinator(final SingleValueObserver<? super Boolean> observer, final int bufferSize, final io.reactivex.ObservableSource<? extends T> firstSource, final io.reactivex.ObservableSource<? extends T> secondSource, final PairPredicate<? super T, ? super T> comparer) {
            this.observer = observer;
            this.firstSource = firstSource;
            this.secondSource = secondSource;
            this.comparer = comparer;
            this.subscribers = (InnerObserver<T>[]) new InnerObserver[] { new InnerObserver<T>(this, 0, bufferSize), new InnerObserver<T>(this, 1, bufferSize) };
            this.resources = new DisposableArray(2);
        }

        /**
         * Sets cancelled and empties both queues once the outcome is decided, so leftover buffered
         * items are dropped.
         */
        void cancelQueues(final BufferQueue<T> bufferQueue, final BufferQueue<T> bufferQueue2) {
            this.cancelled = true;
            bufferQueue.clear();
            bufferQueue2.clear();
        }

        void drain() {
            // Only the caller that moves the counter up from 0 runs the loop. Any other caller
            // just increments it, and the running loop picks up that increment before it exits.
            if (this.getAndIncrement() != 0) {
                return;
            }
            final InnerObserver<T>[] subscribers = this.subscribers;
            final InnerObserver<T> innerObserver = subscribers[0];
            final BufferQueue queue = innerObserver.queue;
            final InnerObserver<T> innerObserver2 = subscribers[1];
            final BufferQueue queue2 = innerObserver2.queue;
            int n = 1;
            while (!this.cancelled) {
                final boolean done = innerObserver.done;
                // An error from either side ends the check at once, even if items are still queued
                // on the other side.
                if (done) {
                    final Throwable error = innerObserver.error;
                    if (error != null) {
                        this.cancelQueues((BufferQueue<T>)queue, queue2);
                        this.observer.onError(error);
                        return;
                    }
                }
                final boolean done2 = innerObserver2.done;
                if (done2) {
                    final Throwable error2 = innerObserver2.error;
                    if (error2 != null) {
                        this.cancelQueues((BufferQueue<T>)queue, queue2);
                        this.observer.onError(error2);
                        return;
                    }
                }
                if (this.firstValue == null) {
                    this.firstValue = (T)queue.poll();
                }
                final boolean b = this.firstValue == null;
                if (this.secondValue == null) {
                    this.secondValue = (T)queue2.poll();
                }
                final Object secondValue = this.secondValue;
                final boolean b2 = secondValue == null;
                // Both sources are done and both sides are empty, so every pair matched. For
                // example, [1,2] against [1,2] ends here after two matched pairs.
                if (done && done2 && b && b2) {
                    this.observer.onSuccess(true);
                    return;
                }
                // Both sources are done but only one side still holds an item, so the lengths
                // differ. For example, [1,2] against [1,2,3] ends here with 3 left unmatched.
                if (done && done2 && b != b2) {
                    this.cancelQueues((BufferQueue<T>)queue, queue2);
                    this.observer.onSuccess(false);
                    return;
                }
                if (!b && !b2) {
                    boolean equal;
                    try {
                        // A throwing comparer ends the check, and the observer receives that
                        // error.
                        equal = this.comparer.test(this.firstValue, (T)secondValue);
                    }
                    catch (Throwable t) {
                        Exceptions2.throwIfFatal(t);
                        this.cancelQueues((BufferQueue<T>)queue, queue2);
                        this.observer.onError(t);
                        return;
                    }
                    if (!equal) {
                        this.cancelQueues((BufferQueue<T>)queue, queue2);
                        this.observer.onSuccess(false);
                        return;
                    }
                    // The matched pair is consumed; clearing both slots lets the next pass poll
                    // fresh items.
                    this.firstValue = null;
                    this.secondValue = null;
                }
                // When either side lacks an item, the loop waits: it subtracts the requests it has
                // handled. A nonzero remainder means new signals arrived meanwhile, so it goes
                // round again. Otherwise it exits until the next onNext, onError or onComplete
                // calls drain.
                if (b || b2) {
                    n = this.addAndGet(-n);
                    if (n != 0) {
                        continue;
                    }
                    return;
                }
            }
            // Reached only after cancellation; anything still buffered is dropped.
            queue.clear();
            queue2.clear();
        }

        void subscribeSources() {
            final InnerObserver<T>[] subscribers = this.subscribers;
            this.firstSource.subscribe(subscribers[0]);
            this.secondSource.subscribe(subscribers[1]);
        }

        @Override
        public void dispose() {
            // A second dispose does nothing. The source subscriptions are disposed first. The
            // queues are cleared here only when no drain is running; otherwise the running loop
            // sees cancelled and clears them itself.
            if (!this.cancelled) {
                this.cancelled = true;
                this.resources.dispose();
                if (this.getAndIncrement() == 0) {
                    final InnerObserver<T>[] subscribers = this.subscribers;
                    subscribers[0].queue.clear();
                    subscribers[1].queue.clear();
                }
            }
        }

        /**
         * Stores the source's subscription in slot n of resources (0 for the first source, 1 for
         * the second), which dispose tears down.
         */
        boolean addSubscription(final DisposableResource disposable, final int n) {
            return this.resources.replace(n, disposable);
        }
    }

    /**
     * Per-source observer. It buffers items in its own queue sized by bufferSize, records
     * completion or error, and calls the coordinator's drain after each event.
     */
    static final class InnerObserver<T> implements RxObserver<T> {
        final int index;
        volatile boolean done;
        final BufferQueue<T> queue;
        final EqualCoordinator<T> parent;
        Throwable error;

        InnerObserver(final EqualCoordinator<T> parent, final int index, final int n) {
            this.parent = parent;
            this.index = index;
            this.queue = new BufferQueue<T>(n);
        }

        @Override
        public void onSubscribe(final DisposableResource disposable) {
            this.parent.addSubscription(disposable, this.index);
        }

        @Override
        public void onNext(final T t) {
            this.queue.offer(t);
            this.parent.drain();
        }

        @Override
        public void onError(final Throwable error) {
            // error is written before the volatile done flag, so a drain that reads done as true
            // also sees the error.
            this.error = error;
            this.done = true;
            this.parent.drain();
        }

        @Override
        public void onComplete() {
            this.done = true;
            this.parent.drain();
        }
    }
    
    public SequenceEqual(final io.reactivex.ObservableSource<? extends T> firstSource, final io.reactivex.ObservableSource<? extends T> secondSource, final PairPredicate<? super T, ? super T> comparer, final int bufferSize) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }
    
    @Override
    public void subscribeActual(final SingleValueObserver<? super Boolean> observer) {
        final EqualCoordinator<T> equalCoordinator = new EqualCoordinator<T>(observer, this.bufferSize, this.firstSource, this.secondSource, this.comparer);
        // The observer receives the disposable before either source is subscribed, so it can
        // dispose the check even when items arrive synchronously during subscription.
        observer.onSubscribe(equalCoordinator);
        equalCoordinator.subscribeSources();
    }

    @Override
    public io.reactivex.Observable<Boolean> toObservable() {
        return RxJavaPlugins.onAssembly(new SequenceEqualObservable<T>(this.firstSource, this.secondSource, this.comparer, this.bufferSize));
    }
}
