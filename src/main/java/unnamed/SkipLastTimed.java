/*
 * Observable operator that buffers each upstream item with the scheduler's timestamp and emits
 * nothing until the upstream terminates. onNext pushes a timestamp/value pair. It then drops pairs
 * from the head while they are older than now minus timeOffset, or while more pairs than
 * timeWindow are buffered. onError and onComplete call drain, which emits the remaining values
 * stamped at or after now minus timeOffset, followed by the terminal signal. The observer's own
 * AtomicBoolean makes drain and the queue clear in dispose run for one caller at most.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SkipLastTimed<T> extends AbstractObservableOperator<T, T> {
    final long timeWindow;
    final long timeOffset;
    final TimeUnit unit;
    final Scheduler2 scheduler;
    final int bufferSize;
    final boolean delayError;

    /**
     * time is stored as timeWindow and skip as timeOffset.
     */
    public SkipLastTimed(io.reactivex.ObservableSource<T> source, long time, long skip, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.timeWindow = time;
        this.timeOffset = skip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        // Each subscriber gets its own observer and its own buffer.
        source.subscribe(new SkipLastTimedObserver<T>(t, timeWindow, timeOffset, unit, scheduler, bufferSize, delayError));
    }

    static final class SkipLastTimedObserver<T> extends AtomicBoolean implements RxObserver<T>, DisposableResource {
        private static final long serialVersionUID = -5677354903406201275L;
        final RxObserver<? super T> downstream;
        final long timeWindow;
        final long timeOffset;
        final TimeUnit unit;
        final Scheduler2 scheduler;
        final SimpleQueue<Object> queue;
        final boolean delayError;

        DisposableResource upstream;

        /**
         * Only dispose sets this to true, and drain checks it to stop and clear the queue.
         */
        volatile boolean done;
        Throwable error;

        SkipLastTimedObserver(RxObserver<? super T> actual, long timeWindow, long timeOffset, TimeUnit unit, Scheduler2 scheduler, int bufferSize, boolean delayError) {
            this.downstream = actual;
            this.timeWindow = timeWindow;
            this.timeOffset = timeOffset;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new SimpleQueue<>(bufferSize);
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // validate rejects a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            final SimpleQueue<Object> q = queue;

            long now = scheduler.now(unit);

            long time = timeOffset;
            long t1 = timeWindow;

            // Long.MAX_VALUE turns off the pair-count limit below.
            boolean unbounded = t1 == Long.MAX_VALUE;

            // The queue holds timestamp/value pairs.
            q.offer(now, t);

            while (!q.isEmpty()) {

                // The head is always a timestamp, because pairs are offered and polled together.
                long ts = (Long) q.peek();

                // Example: with timeOffset 5 and now 12, a head stamped 7 is dropped (7 <= 7),
                // while one stamped 8 stays. With timeWindow 3 and four pairs buffered, head pairs
                // are dropped until three remain.
                if (ts <= now - time || (!unbounded && (q.size() >> 1) > t1)) {
                    // The two polls remove a timestamp and its value.
                    q.poll();
                    q.poll();
                } else {
                    // The scan stops at the first kept pair, and pairs behind it are not checked.
                    return;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // The error is stored before drain runs so that drain's loop can see it.
            error = t;
            drain();
        }

        @Override
        public void onComplete() {
            drain();
        }

        @Override
        public void dispose() {
            if (!done) {
                done = true;
                upstream.dispose();
                // This claims the same flag as drain, so the queue is cleared here only when no
                // drain has started.
                if (compareAndSet(false, true)) {
                    queue.clear();
                }
            }
        }

        void drain() {
            // Only the first caller of drain or dispose gets past this check; later onError or
            // onComplete calls return at once.
            if (!compareAndSet(false, true)) {
                return;
            }

            final RxObserver<? super T> a = downstream;
            final SimpleQueue<Object> q = queue;
            final boolean delayError = this.delayError;
            final long time = this.timeOffset;

            // now is read once, so every buffered pair is judged against the same cutoff.
            long now = scheduler.now(unit);

            for (; ; ) {
                if (done) {
                    q.clear();
                    return;
                }

                // Without delayError, a pending error discards the buffer and is signalled right
                // away.
                if (!delayError) {
                    Throwable ex = error;
                    if (ex != null) {
                        q.clear();
                        a.onError(ex);
                        return;
                    }
                }

                Object ts = q.poll();
                // An empty queue ends the stream with the stored error if there is one, and with
                // completion otherwise.
                if (ts == null) {

                    Throwable ex = error;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                @SuppressWarnings("unchecked")
                T v = (T) q.poll();

                // Example: with timeOffset 5 and now 20, a value stamped 15 is emitted and one
                // stamped 14 is dropped without a signal.
                if ((Long) ts >= now - time) {
                    a.onNext(v);
                }
            }
        }
    }

}
