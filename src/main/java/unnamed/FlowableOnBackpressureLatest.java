/*
 * Lets a fast source feed a slower consumer by keeping only the most recent item not yet
 * delivered. Upstream is asked for everything, and each new item overwrites the single slot held
 * in queue. Downstream requests add to requested, and drain hands out the latest value only while
 * requests remain. The AtomicInteger base acts as a work-in-progress counter: only one thread runs
 * the drain loop at a time, and other threads just raise the count so that loop goes around again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableOnBackpressureLatest<T> extends AbstractFlowableOperator<T, T> {

    public FlowableOnBackpressureLatest(Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer2<? super T> t) {
        source.subscribe(new BackpressureLatestSubscriber<T>(t));
    }

    static final class BackpressureLatestSubscriber<T> extends AtomicInteger
            implements ReactiveObserver<T>, Subscription2 {

        private static final long serialVersionUID = 163080509307634843L;

        final Observer2<? super T> downstream;

        Subscription2 upstream;

        /**
         * Set from signal threads and read inside drain, hence volatile.
         */
        volatile boolean cancelled;

        volatile boolean done;
        /**
         * Written before the volatile done, so a drain that sees done also sees this error.
         */
        Throwable error;

        /**
         * A single slot rather than a queue: an item not yet requested is replaced by the next
         * one.
         */
        final AtomicReference<T> queue = new AtomicReference<>();
        final AtomicLong requested = new AtomicLong();

        BackpressureLatestSubscriber(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe2(Subscription2 s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream gets this subscription before upstream is requested, so it can
                // request or cancel before any item arrives.
                downstream.onSubscribe2(this);
                // Requests without limit upstream; this operator limits the flow by dropping
                // items, not by requesting fewer.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            queue.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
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
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureUtils.addRequested(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // Clears the slot only when no drain is running. Otherwise the running drain sees
                // cancelled and clears the slot itself.
                if (getAndIncrement() == 0) {
                    queue.lazySet(null);
                }
            }
        }

        boolean checkTerminated(boolean d, boolean empty, Observer2<?> a, AtomicReference<T> q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            if (d) {
                Throwable e = error;
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                } else
                if (empty) {

                    a.onComplete();
                    return true;
                }
            }

            return false;
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            Observer2<? super T> a = downstream;
            AtomicLong r = this.requested;
            AtomicReference<T> q = this.queue;

            for (;;) {
                long e = 0L;

                while (e != r.get()) {
                    boolean d = done;
                    // getAndSet takes the item out of the slot so it cannot be emitted twice.
                    T v = q.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Requests are used up, but termination is still checked. This way completion with
                // an empty slot is signalled even when nothing is requested.
                if (e == r.get()) {
                    boolean d = done;
                    boolean empty = q.get() == null;
                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0L) {
                    // Subtracts the number emitted from requested; for example, 5 requested and 2
                    // emitted leaves 3.
                    BackpressureUtils.produced(r, e);
                }

                // Removes the passes already handled. If other threads bumped the counter in the
                // meantime, missed stays nonzero and the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }

        }
    }
}
