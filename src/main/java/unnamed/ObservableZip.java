/*
 * Merges several observable sources into one stream of combined values. subscribeActual gathers
 * the sources from the array or the iterable and hands them to a ZipCoordinator, which gives each
 * source an InnerObserver that knows its index. Each inner item updates one slot of a shared
 * latest array under the coordinator's lock; once every slot has a value, a copy goes into a
 * queue. drain, run by one thread at a time, feeds each copy to the zipper and passes the result
 * downstream, and also finishes the stream on error, completion or dispose.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Combines the latest item of every source via a function each time any source emits,
 * once every source has emitted at least once, then emits the result.
 *
 * @param <T> the common base type of the source sources
 * @param <R> the result type
 */
public final class ObservableZip<T, R> extends io.reactivex.Observable<R> {

    /**
     * Used when non-null; otherwise sourcesIterable is walked on each subscribe.
     */
    final io.reactivex.ObservableSource<? extends T>[] sources;

    final Iterable<? extends io.reactivex.ObservableSource<? extends T>> sourcesIterable;

    /**
     * Receives a copy of the latest array, one entry per source in source order.
     */
    final Function3<? super Object[], ? extends R> zipper;

    final int bufferSize;

    /**
     * When true, an error is held back until the stream ends, unless the failing source never
     * emitted.
     */
    final boolean delayErrors;

    public ObservableZip(io.reactivex.ObservableSource<? extends T>[] sources,
            Iterable<? extends io.reactivex.ObservableSource<? extends T>> sourcesIterable,
            Function3<? super Object[], ? extends R> zipper, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(RxObserver<? super R> observer) {
        int count;
        io.reactivex.ObservableSource<? extends T>[] sources = this.sources;
        if (sources == null) {
            sources = new io.reactivex.ObservableSource[8];
            count = 0;
            for (io.reactivex.ObservableSource<? extends T> p : sourcesIterable) {
                if (count == sources.length) {
                    // The array grows by a quarter when full: 8 slots become 10, then 12, then 15.
                    io.reactivex.ObservableSource<? extends T>[] b = new io.reactivex.ObservableSource[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = p;
            }
        } else {
            count = sources.length;
        }

        // With no sources there is nothing to combine, so the observer completes at once.
        if (count == 0) {
            EmptySubscriberUtils.complete(observer);
            return;
        }
        ZipCoordinator<T, R> zc = new ZipCoordinator<T, R>(observer, zipper, count, bufferSize, delayErrors);
        zc.subscribe4(sources);
    }

    /**
     * The AtomicInteger value counts pending drain requests, so only the caller that raises it
     * from 0 runs the loop.
     */
    static final class ZipCoordinator<T, R> extends AtomicInteger implements DisposableResource {

        private static final long serialVersionUID = 8567835998786448817L;
        final RxObserver<? super R> downstream;
        final ObservableZip.InnerObserver<T, R>[] subscribers;
        final Function3<? super Object[], ? extends R> zipper;
        final SimpleQueue<Object[]> queue;
        final boolean delayErrors;

        volatile boolean cancelled;
        final ErrorReference errors = new ErrorReference();

        /**
         * Number of sources that have finished; guarded by this object's lock.
         */
        int doneCount;

        /**
         * Number of slots in latest holding a value; guarded by the lock and raised only the first
         * time a slot is filled.
         */
        int filledCount;
        /**
         * Set to null by clearQueue; inner events that then find it null are ignored.
         */
        Object[] latest;
        volatile boolean done;

        @SuppressWarnings("unchecked")
        ZipCoordinator(RxObserver<? super R> actual, Function3<? super Object[], ? extends R> zipper,
                int count, int bufferSize, boolean delayErrors) {
            this.downstream = actual;
            this.zipper = zipper;
            this.delayErrors = delayErrors;
            this.latest = new Object[count];
            ObservableZip.InnerObserver<T, R>[] as = new ObservableZip.InnerObserver[count];
            for (int i = 0; i < count; i++) {
                as[i] = new ObservableZip.InnerObserver<T, R>(this, i);
            }
            this.subscribers = as;
            this.queue = new SimpleQueue<>(bufferSize);
        }

        void subscribe4(io.reactivex.ObservableSource<? extends T>[] sources) {
            ObservableZip.InnerObserver<T, R>[] as = subscribers;
            int len = as.length;
            // onSubscribe comes before any source is subscribed, so the downstream can dispose
            // early and the loop stops subscribing.
            downstream.onSubscribe(this);
            for (int i = 0; i < len; i++) {
                if (done || cancelled) {
                    return;
                }

                sources[i].subscribe(as[i]);
            }
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                cancelSubscribers();

                // Clears only if no drain is running; otherwise the running drain sees cancelled
                // and clears.
                if (getAndIncrement() == 0) {
                    clearQueue(queue);
                }
            }
        }

        void cancelSubscribers() {
            for (ObservableZip.InnerObserver<T, R> inner : subscribers) {
                inner.cancel();
            }
        }

        void clearQueue(SimpleQueue<?> q) {
            // Same lock as the inner callbacks, so the reset cannot interleave with a slot update.
            synchronized (this) {
                latest = null;
            }
            q.clear();
        }

        void drain() {
            // A concurrent caller only raises the counter; the running loop notices through
            // addAndGet and loops again.
            if (getAndIncrement() != 0) {
                return;
            }

            final SimpleQueue<Object[]> q = queue;
            final RxObserver<? super R> a = downstream;
            final boolean delayErrors = this.delayErrors;

            int missed = 1;

            for (;;) {

                for (;;) {
                    if (cancelled) {
                        clearQueue(q);
                        return;
                    }
                    // Without delayErrors the first error ends the stream at once, even with
                    // values still queued.
                    if (!delayErrors) {
                        Throwable ex = errors.get();
                        if (ex != null) {
                            cancelSubscribers();
                            clearQueue(q);

                            a.onError(errors.getError());
                            return;
                        }
                    }

                    // done is read before polling, so an empty poll after done means no later
                    // array can arrive.
                    boolean d = done;

                    Object[] os = q.poll();

                    boolean empty = os == null;

                    // With delayErrors the collected error is reported here, after the queued
                    // values.
                    if (d && empty) {
                        clearQueue(q);

                        Throwable ex = errors.getError();
                        if (ex == null) {
                            a.onComplete();
                        } else {
                            a.onError(ex);
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    R v;

                    try {
                        // A null result from the zipper counts as an error.
                        v = ObjectHelper.requireNonNull(zipper.apply(os), "The combiner returned a null value");
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        errors.setError(ex);
                        cancelSubscribers();
                        clearQueue(q);

                        a.onError(errors.getError());
                        return;
                    }

                    a.onNext(v);
                }

                // Subtracts the requests handled; a nonzero result means drain was called again
                // meanwhile, so the outer loop repeats.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Example with two sources: A emits 1, latest is [1, null], nothing queued; B emits x, [1,
         * x] is queued; A emits 2, [2, x] is queued. The clone keeps queued arrays from changing
         * when later items overwrite slots.
         */
        void innerNext(int index, T item) {

            boolean complete;
            synchronized (this) {
                Object[] os = latest;
                if (os == null) {
                    return;
                }

                Object o = os[index];
                if (o == null) {
                    filledCount++;
                }
                os[index] = item;

                if (filledCount != os.length) {
                    return;
                }

                queue.offer(os.clone());
                complete = true;
            }
            if (complete) {
                drain();
            }
        }

        void innerError(int index, Throwable ex) {
            // When setError returns false the error goes to RxJavaPlugins.onError instead of
            // downstream.
            if (errors.setError(ex)) {
                boolean cancel = true;
                if (delayErrors) {
                    synchronized (this) {
                        Object[] os = latest;
                        if (os == null) {
                            return;
                        }

                        // a source that never emitted ends the combination
                        cancel = os[index] == null;
                        // Otherwise the stream ends only once every source has errored or
                        // completed.
                        if (cancel || ++doneCount == os.length) {
                            done = true;
                        }
                    }
                }
                if (cancel) {
                    cancelSubscribers();
                }
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        void innerComplete(int index) {
            boolean cancel = false;
            synchronized (this) {
                Object[] os = latest;
                if (os == null) {
                    return;
                }
                // A source that completes without emitting leaves its slot empty for good, so
                // nothing more can be combined and the other sources are cancelled.
                boolean empty = os[index] == null;
                if (empty || ++doneCount == os.length) {
                    done = true;
                }
                cancel = empty;
            }
            if (cancel) {
                cancelSubscribers();
            }

            drain();
        }
    }

    /**
     * Stores its upstream disposable in itself through setOnce, so cancel disposes whatever
     * DisposableHelper placed there.
     */
    static final class InnerObserver<T, R> extends AtomicReference<DisposableResource> implements RxObserver<T> {


        private static final long serialVersionUID = -4823716997131257941L;
        final ZipCoordinator<T, R> parent;
        final int index;

        InnerObserver(ZipCoordinator<T, R> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(T t) {
            parent.innerNext(index, t);
        }

        @Override
        public void onError(Throwable t) {
            parent.innerError(index, t);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(index);
        }

        public void cancel() {
            DisposableHelper.dispose(this);
        }
    }

}
