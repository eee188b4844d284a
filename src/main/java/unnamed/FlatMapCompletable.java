/*
 * Maps each item of an ObservableSource to a ResultListener6 and completes the downstream nh1 only
 * when the source and every mapped inner source are done. FlatMapCompletableObserver uses its own
 * AtomicInteger as a count of pending work: one for the upstream, plus one for each item that has
 * been mapped. Each completion lowers the count, so whichever finishes last sends the signal
 * downstream. Errors are kept in an ErrorReference. With delayErrors they wait until the count
 * reaches zero. Otherwise the first error disposes the upstream and all inners and is sent at
 * once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.functions.Function;

public final class FlatMapCompletable<T> extends AbstractCompletable2 implements tn4<T> {

    final io.reactivex.ObservableSource<T> source;

    final Function<? super T, ? extends ResultListener6> mapper;

    final boolean delayErrors;

    public FlatMapCompletable(io.reactivex.ObservableSource<T> source,
                              Function<? super T, ? extends ResultListener6> mapper,
                              boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public io.reactivex.Observable<T> a() {
        // Builds a CompletableFlatMap from the same source, mapper and delayErrors and passes it
        // through tcd.p.
        return tcd.p(new CompletableFlatMap<>(source, mapper, delayErrors));
    }

    @Override
    protected void subscribeActual(nh1 observer) {
        // Each subscription gets a new observer, so the count, the errors and the inners belong to
        // one subscriber.
        source.subscribe(new FlatMapCompletableObserver<T>(observer, mapper, delayErrors));
    }

    /**
     * Is both the upstream observer and the Disposable handed downstream. The value of the
     * AtomicInteger is the pending count.
     */
    static final class FlatMapCompletableObserver<T> extends AtomicInteger implements DisposableResource, RxObserver<T> {

        private static final long serialVersionUID = 8443155186132538303L;

        final nh1 downstream;

        final Function<? super T, ? extends ResultListener6> mapper;

        final boolean delayErrors;

        final CompositeDisposable2 inners;

        final ErrorReference errors;

        DisposableResource upstream;

        volatile boolean disposed;

        FlatMapCompletableObserver(nh1 actual,
                                   Function<? super T, ? extends ResultListener6> mapper, boolean delayErrors) {
            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ErrorReference();
            this.inners = new CompositeDisposable2();
            // one pending count for the upstream itself
            this.lazySet(1);
        }

        /**
         * The finished inner is removed from inners first. The shared onComplete then lowers the
         * same count that the upstream's completion uses.
         */
        void innerComplete(InnerObserver inner) {
            inners.delete(inner);
            onComplete();
        }

        void innerError(InnerObserver inner, Throwable e) {
            inners.delete(inner);
            onError(e);
        }

        @Override
        public void dispose() {
            disposed = true;
            upstream.dispose();
            inners.dispose();
        }

        @Override
        public void onComplete() {
            // Zero means the upstream and every inner are done. For example, two items raise the
            // count from 1 to 3, and three completions bring it back to 0. If an error was stored
            // along the way, it is sent instead of completion.
            if (decrementAndGet() == 0) {
                Throwable e = errors.getError();
                if (e != null) {
                    downstream.onError(e);
                } else {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // When errors.setError(e) returns false, the error is not sent downstream and is
            // handed to tcd.s instead.
            if (errors.setError(e)) {
                if (delayErrors) {
                    // With delayErrors, an error counts as one finished unit, like a completion.
                    // The stored error is sent only when the last unit finishes.
                    if (decrementAndGet() == 0) {
                        e = errors.getError();
                        downstream.onError(e);
                    }
                } else {
                    // Without delayErrors, everything is disposed first. Only the first caller to
                    // find a positive count sends the error. The count is left at zero, so later
                    // completions push it below zero and never signal again.
                    dispose();
                    if (getAndSet(0) > 0) {
                        e = errors.getError();
                        downstream.onError(e);
                    }
                }
            } else {
                tcd.s(e);
            }
        }

        @Override
        public void onNext(T value) {
            ResultListener6 cs;
            try {
                // A mapper failure disposes the upstream and goes through onError. With
                // delayErrors, the decrement made there stands in for the upstream's own
                // completion, which will not arrive once the upstream is disposed.
                cs = qba.e(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // The count is raised before the inner subscribes, so an inner that completes at once
            // cannot drive it to zero early.
            getAndIncrement();

            InnerObserver inner = new InnerObserver();

            if (!disposed && inners.add(inner)) {
                cs.onResult(inner);
            }
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Only when r43.h accepts d is it stored and this observer passed downstream as its
            // Disposable.
            if (r43.h(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        /**
         * Is given to each mapped source and keeps that source's Disposable in its own reference.
         * It reports completion or error back to the enclosing observer, which removes it from
         * inners.
         */
        final class InnerObserver extends AtomicReference<DisposableResource> implements nh1, DisposableResource {

            private static final long serialVersionUID = 8606673141535671828L;

            @Override
            public void dispose() {
                r43.a(this);
            }

            @Override
            public void onComplete() {
                innerComplete(this);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void onSubscribe(DisposableResource d) {
                r43.f(this, d);
            }
        }
    }
}
