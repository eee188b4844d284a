/*
 * Emits 0, 1, 2 and so on to each subscriber: the first value after initialDelay, then one every
 * period in the given unit, until disposed. Subscribing creates a TimerObserver and gives it to
 * the downstream as its disposable. The observer is then scheduled periodically, through a worker
 * on a TrampolineScheduler and directly on any other scheduler. The returned handle is stored so
 * that disposing the observer cancels the schedule.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimerObservable extends io.reactivex.Observable<Long> {
    final Scheduler2 scheduler;
    final long period;
    final long initialDelay;
    final TimeUnit unit;

    public TimerObservable(long initialDelay, long period, TimeUnit unit, Scheduler2 scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(RxObserver<? super Long> s) {
        TimerObserver ir = new TimerObserver(s);
        // Called before scheduling, so the downstream holds its disposable before any tick can
        // arrive.
        s.onSubscribe(ir);

        Scheduler2 sch = this.scheduler;

        if (sch instanceof TrampolineScheduler) {
            Scheduler2.Worker w = sch.createWorker();
            // The worker itself is stored as the handle, so disposing the observer disposes the
            // worker.
            ir.setDisposable(w);
            w.schedulePeriodically(ir, this.initialDelay, this.period, this.unit);
        } else {
            DisposableResource d = sch
                    .schedulePeriodically(ir, this.initialDelay, this.period, this.unit);
            ir.setDisposable(d);
        }
    }

    static final class TimerObserver extends AtomicReference<DisposableResource>
            implements DisposableResource, Runnable {

        private static final long serialVersionUID = 346773832286157679L;

        final RxObserver<? super Long> downstream;

        /**
         * Next value to emit; only run changes it.
         */
        long counter;

        TimerObserver(RxObserver<? super Long> actual) {
            this.downstream = actual;
        }

        @Override
        public void run() {
            // Ticks after disposal are dropped, and the counter advances only on emitted values,
            // so the values stay consecutive from 0.
            if (get() != DisposableHelper.DISPOSED) {

                downstream.onNext(counter++);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public void setDisposable(DisposableResource d) {
            DisposableHelper.setOnce(this, d);
        }
    }
}
