/*
 * Wraps an observable source so that disposing the subscription runs the upstream dispose as a
 * task on the given scheduler. The inner observer extends AtomicBoolean and uses it as its
 * disposed flag. The first dispose flips the flag and schedules one DisposeTask. Once the flag is
 * set, items and completion are dropped, while errors go to RxJavaPlugins.onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObservableUnsubscribeOn<T> extends AbstractObservableOperator<T, T> {
    final Scheduler2 scheduler;

    public ObservableUnsubscribeOn(io.reactivex.ObservableSource<T> source, Scheduler2 scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new UnsubscribeOnObserver<>(observer, scheduler));
    }

    static final class UnsubscribeOnObserver<T>
            extends AtomicBoolean implements RxObserver<T>, DisposableResource {

        private static final long serialVersionUID = 1015244841293359600L;

        final RxObserver<? super T> downstream;

        final Scheduler2 scheduler;

        DisposableResource upstream;

        UnsubscribeOnObserver(RxObserver<? super T> actual, Scheduler2 scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Only a disposable that DisposableHelper.validate accepts is kept; downstream
            // receives this observer, so its dispose calls pass through dispose below.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            // After disposal an error cannot reach downstream, so it goes to the global
            // RxJavaPlugins error hook rather than being lost.
            if (get()) {
                RxJavaPlugins.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first of repeated or concurrent calls schedule a task.
            if (compareAndSet(false, true)) {
                scheduler.scheduleDirect(new DisposeTask());
            }
        }

        final class DisposeTask implements Runnable {
            @Override
            public void run() {
                // Runs on the scheduler and reads upstream, which onSubscribe must have set before
                // dispose is called.
                upstream.dispose();
            }
        }
    }
}
