/*
 * Buffers every source item so a slower downstream takes them at its own pace. The subscriber
 * requests unlimited items upstream, queues each one, and a drain loop forwards queued items only
 * as far as downstream has requested. When the queue refuses an item, upstream is cancelled,
 * onOverflow runs and an error ends the stream. In output-fused mode downstream pulls items
 * through poll, and arrivals and terminal events are only signalled.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableOnBackpressureBuffer<T> extends FlowableWithSource<T, T> {
    final int bufferSize;
    final boolean unbounded;
    final boolean delayError;
    final Action3 onOverflow;

    public FlowableOnBackpressureBuffer(of4<T> source, int bufferSize, boolean unbounded, boolean delayError, Action3 onOverflow) {
        super(source);
        this.bufferSize = bufferSize;
        this.unbounded = unbounded;
        this.delayError = delayError;
        this.onOverflow = onOverflow;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> s) {
        this.source.o(new BackpressureBufferSubscriber<>(s, this.bufferSize, this.unbounded, this.delayError, this.onOverflow));
    }


    static final class BackpressureBufferSubscriber<T> extends NoOfferQueueBase<T> implements ReactiveObserver<T> {
        private static final long serialVersionUID = -2514538129242366402L;
        final Observer2<? super T> downstream;
        final Action3 onOverflow;
        final boolean delayError;
        final BufferQueue<T> queue;
        final AtomicLong requested = new AtomicLong();
        Subscription2 upstream;
        volatile boolean cancelled;
        volatile boolean done;
        Throwable error;
        boolean outputFused;

        BackpressureBufferSubscriber(Observer2<? super T> actual, int bufferSize, boolean unbounded, boolean delayError, Action3 onOverflow) {
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.delayError = delayError;
            // unbounded picks w7e, otherwise BoundedArrayQueue, both built with bufferSize; any
            // false from offer is handled as overflow in onNext.
            this.queue = unbounded ? new w7e<T>(bufferSize) : new BoundedArrayQueue<T>(bufferSize);
        }


        @Override
        public void onSubscribe2(Subscription2 s) {
            if (SubscriptionChecks.isValidSubscription(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe2(this);
                // Unlimited upstream demand lets the queue absorb items while drain applies
                // downstream's own requests.
                s.request(Long.MAX_VALUE);
            }

        }

        @Override
        public void onNext(T t) {
            // A false offer means no room: upstream is cancelled first so nothing more arrives,
            // then a non-fatal failure from onOverflow becomes the cause of the error.
            if (!this.queue.offer(t)) {
                this.upstream.cancel();
                RuntimeException ex = new BusinessException2("Buffer is full");

                try {
                    this.onOverflow.run();
                } catch (Throwable overflowError) {
                    Exceptions2.throwIfFatal(overflowError);
                    ex.initCause(overflowError);
                }

                this.onError(ex);
            } else {
                if (this.outputFused) {
                    // The null only tells the fused downstream an item is ready; it fetches it via
                    // poll.
                    this.downstream.onNext(null);
                } else {
                    this.drain();
                }
            }

        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that sees done also sees the
            // error.
            this.error = t;
            this.done = true;
            if (this.outputFused) {
                this.downstream.onError(t);
            } else {
                this.drain();
            }

        }

        @Override
        public void onComplete() {
            this.done = true;
            if (this.outputFused) {
                this.downstream.onComplete();
            } else {
                this.drain();
            }

        }

        @Override
        public void request(long n) {
            if (!this.outputFused && SubscriptionChecks.isValidRequest(n)) {
                tu.a(this.requested, n);
                this.drain();
            }

        }

        @Override
        public void cancel() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.cancel();
                // Clears only if no drain is running; a running drain sees cancelled in
                // checkTerminated and clears the queue itself.
                if (!this.outputFused && this.getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }

        }

        void drain() {
            // The object's own counter serialises draining: only the caller moving it from 0 runs
            // the loop, and calls made meanwhile raise it so the loop makes another pass.
            if (this.getAndIncrement() == 0) {
                BufferQueue<T> q = this.queue;
                Observer2<? super T> a = this.downstream;
                int missed = 1;

                while (!this.checkTerminated(this.done, q.isEmpty(), a)) {
                    long requestedCount = this.requested.get();

                    long emitted;
                    boolean empty;
                    T v;
                    for (emitted = 0L; emitted != requestedCount; ++emitted) {
                        // done is read before poll, so done with an empty poll means no item can
                        // still arrive.
                        boolean d = this.done;
                        v = q.poll();
                        if (v == null) {
                            empty = true;
                        } else {
                            empty = false;
                        }

                        if (this.checkTerminated(d, empty, a)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        a.onNext(v);
                    }

                    // With demand used up, termination is still checked so completion or an error
                    // gets through with no further requests.
                    if (emitted == requestedCount && this.checkTerminated(this.done, q.isEmpty(), a)) {
                        return;
                    }

                    // Long.MAX_VALUE is never reduced; e.g. requested 3 with 5 queued emits 3,
                    // subtracts 3 and leaves 2 queued.
                    if (emitted != 0L && requestedCount != Long.MAX_VALUE) {
                        this.requested.addAndGet(-emitted);
                    }

                    // A nonzero result means calls arrived during this pass, so the loop runs
                    // again.
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }

        }

        /**
         * With delayError, an error or completion waits for an empty queue; without it, a stored
         * error discards the queue at once while completion still waits for empty.
         */
        boolean checkTerminated(boolean d, boolean empty, Observer2<? super T> a) {
            if (this.cancelled) {
                this.queue.clear();
                return true;
            } else {
                if (d) {
                    if (this.delayError) {
                        if (empty) {
                            Throwable e = this.error;
                            if (e != null) {
                                a.onError(e);
                            } else {
                                a.onComplete();
                            }

                            return true;
                        }
                    } else {
                        Throwable e = this.error;
                        if (e != null) {
                            this.queue.clear();
                            a.onError(e);
                            return true;
                        }

                        if (empty) {
                            a.onComplete();
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only bit 2 is accepted; the subscriber then returns 2 and stops draining itself,
            // while 0 refuses fusion.
            if ((mode & 2) != 0) {
                this.outputFused = true;
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        @Nullable
        public T poll() throws Exception {
            return this.queue.poll();
        }

        @Override
        public void clear() {
            this.queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return this.queue.isEmpty();
        }
    }
}
