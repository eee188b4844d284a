/*
 * Wraps a Source so that its single success value or error reaches the observer from a task run on
 * scheduler. subscribeActual subscribes a ScheduledResultObserver, which stores the outcome in
 * value or error and schedules itself. Its run method then delivers error if one was stored, and
 * otherwise value. The observer is itself the AtomicReference that the r43 calls work on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Delivers the upstream result or error to the observer on the given scheduler
public final class ScheduledResultSingle<T> extends BaseSingle<T> {
    final Source<T> source;
    final Scheduler2 scheduler;

    public ScheduledResultSingle(Source<T> source, Scheduler2 scheduler2) {
        this.source = source;
        scheduler = scheduler2;
    }

    @Override
    protected void subscribeActual(SingleValueObserver<? super T> t) {
        source.subscribe(new ScheduledResultObserver<>(t, scheduler));
    }

    /**
     * The AtomicReference slot of this observer is the target of the r43 calls in onSubscribe,
     * onError, onSuccess and dispose.
     */
    static final class ScheduledResultObserver<T> extends AtomicReference<DisposableResource> implements SingleValueObserver<T>, DisposableResource, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        Throwable error;
        final SingleValueObserver<? super T> downstream;
        final Scheduler2 scheduler;
        T value;

        ScheduledResultObserver(SingleValueObserver<? super T> singleValueObserver, Scheduler2 scheduler2) {
            downstream = singleValueObserver;
            scheduler = scheduler2;
        }

        @Override
        public void onError(Throwable th) {
            // The field is written before scheduling so that run can read it; in run, a stored
            // error takes priority over value.
            error = th;
            r43.c(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(DisposableResource disposable) {
            if (r43.f(this, disposable)) {
                // Downstream receives this observer as its disposable, so disposing downstream
                // goes through dispose below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            r43.c(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            Throwable th = error;
            if (th != null) {
                downstream.onError(th);
            } else {
                // A null value is passed on unchanged when no error was stored.
                downstream.onSuccess(this.value);
            }
        }

        @Override
        public void dispose() {
            r43.a(this);
        }
    }
}
