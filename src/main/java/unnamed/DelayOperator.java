/*
 * Shifts each signal of a source later in time on a worker taken from Scheduler2. subscribeActual
 * creates one worker per subscription and subscribes a DelaySubscriber, which turns onNext,
 * onError and onComplete into tasks scheduled on that worker. Items and completion always wait the
 * full delay; an error waits only when delayError is set. The error and complete tasks dispose the
 * worker after delivering.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * 延迟指定时间发送结果
 */
public final class DelayOperator<T> extends AbstractObservableOperator<T, T> {

    final long delay;

    final TimeUnit unit;
    final Scheduler2 scheduler;
    final boolean delayError;

    public DelayOperator(io.reactivex.ObservableSource<T> source, long delay, TimeUnit unit, Scheduler2 scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        RxObserver<T> serialized;
        // With delayError false the observer is wrapped in SerializingObserver, the case where the
        // error task is queued with zero delay while item tasks may still be pending; otherwise
        // the observer is only cast.
        if (delayError) {
            serialized = (RxObserver<T>) observer;
        } else {
            serialized = new SerializingObserver<>(observer);
        }

        Scheduler2.Worker w = scheduler.createWorker();

        source.subscribe(new DelaySubscriber<>(serialized, delay, unit, w, delayError));
    }

    static final class DelaySubscriber<T> implements RxObserver<T>, DisposableResource {

        final RxObserver<? super T> downstream;

        final long delay;
        final TimeUnit unit;
        final Scheduler2.Worker worker;

        final boolean delayError;

        DisposableResource upstream;

        DelaySubscriber(RxObserver<? super T> actual, long delay, TimeUnit unit, Scheduler2.Worker w, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = w;
            this.delayError = delayError;
        }

        @Override
        public void dispose() {
            // Cancels both ends: upstream, so no further signals arrive, and the worker on which
            // the delayed tasks were scheduled.
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public void onSubscribe(DisposableResource disposable) {
            // upstream is set only if DisposableChecks.validate accepts the new disposable;
            // downstream then gets this subscriber, so disposing it reaches both upstream and the
            // worker.
            if (DisposableChecks.validate(upstream, disposable)) {
                upstream = disposable;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T x) {
            worker.scheduleTask(new NextTask(x), delay, unit);
        }

        @Override
        public void onError(final Throwable throwable) {
            // Example: with delay 2 and unit SECONDS, delayError false schedules the error at 0
            // instead of 2 seconds, so it is not held back like the items; delayError true makes
            // it wait the same 2 seconds.
            worker.scheduleTask(new ErrorTask(throwable), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.scheduleTask(new CompleteTask(), delay, unit);
        }

        final class NextTask implements Runnable {

            private final T value;

            NextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onNext(value);
            }
        }

        final class ErrorTask implements Runnable {

            private final Throwable error;

            ErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(error);
                } finally {
                    // Runs in finally so the worker is disposed even if downstream.onError throws.
                    worker.dispose();
                }
            }
        }

        final class CompleteTask implements Runnable {

            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }
        }
    }
}
