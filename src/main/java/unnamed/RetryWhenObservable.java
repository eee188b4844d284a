/*
 * Re-subscribes to a source after it fails, whenever an observable built by the handler emits.
 * Errors from the source are pushed into a serialized subject that is given to the handler, and
 * each item the handler's observable emits calls drain, which subscribes to the source again. When
 * the handler's observable errors or completes, the downstream is terminated and the upstream is
 * disposed. The first subscription to the source also happens through drain, after the inner
 * observer is attached, so no error can be pushed before the handler's observable is listening.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhenObservable<T> extends AbstractObservableOperator<T, T> {
    /**
     * Builds the retry trigger from the stream of errors the source raises; every item it emits
     * asks for one more subscription.
     */
    final Function3<? super io.reactivex.Observable<Throwable>, ? extends io.reactivex.ObservableSource<?>> handler;

    public RetryWhenObservable(io.reactivex.ObservableSource<T> source, Function3<? super io.reactivex.Observable<Throwable>, ? extends io.reactivex.ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    protected void subscribeActual(final RxObserver<? super T> downstream) {

        // Serialized so that errors pushed from the source's thread are delivered to the handler's
        // pipeline one at a time.
        Subject2<Throwable> signaller = DebounceSubject.create().toSerialized();

        io.reactivex.ObservableSource<?> other;

        try {
            // If the handler throws or returns null, the downstream receives the error and the
            // source is never subscribed.
            other = qba.e(handler.apply(signaller), "The handler returned a null ObservableSource");
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            EmptySubscriberUtils.error(e, downstream);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(downstream, signaller, source);
        // The downstream gets the parent before any subscription starts, so it can dispose the
        // whole chain from the beginning.
        downstream.onSubscribe(parent);

        // The trigger is subscribed before the first source subscription, so an immediate source
        // error already reaches a listening handler.
        other.subscribe(parent.innerObserver);

        // Performs the first subscription to the source, because subscribed starts out false.
        parent.drain();
    }

    static final class RetryWhenObserver<T> extends AtomicInteger implements RxObserver<T>, DisposableResource {

        private static final long serialVersionUID = 802743776666017014L;

        final RxObserver<? super T> downstream;

        final Subject2<Throwable> signaller;

        final io.reactivex.ObservableSource<T> source;

        final AtomicInteger wip;

        final AtomicReference<DisposableResource> upstream;

        final ErrorReference errors;

        final RetryWhenObserver<T>.InnerObserver innerObserver;

        /**
         * True while a source subscription is active; drain subscribes only while it is false, so
         * at most one subscription is live at a time.
         */
        volatile boolean subscribed;

        RetryWhenObserver(RxObserver<? super T> actual, Subject2<Throwable> signaller,
                          io.reactivex.ObservableSource<T> source) {
            this.downstream = actual;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new ErrorReference();
            this.innerObserver = new InnerObserver();
            this.upstream = new AtomicReference<DisposableResource>();
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            r43.c(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            x05.e(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable t) {
            r43.c(upstream, null);
            // Cleared before signalling, so that a trigger item emitted synchronously from the
            // next line finds it false and re-subscribes.
            subscribed = false;
            signaller.onNext(t);
        }

        @Override
        public void onComplete() {
            // Normal completion of the source ends the retry cycle: the trigger is disposed and
            // the downstream completes.
            r43.a(innerObserver);
            x05.a(downstream, this, errors);
        }

        @Override
        public void dispose() {
            r43.a(upstream);
            r43.a(innerObserver);
        }

        public boolean isDisposed() {
            return r43.b(upstream.get());
        }

        void innerNext() {
            drain();
        }

        void innerError(Throwable ex) {
            r43.a(upstream);
            x05.c(downstream, ex, this, errors);
        }

        void innerComplete() {
            r43.a(upstream);
            x05.a(downstream, this, errors);
        }

        void drain() {
            // Only the caller that moves wip from 0 runs the loop; other callers only raise the
            // count so the running loop goes around once more.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            for (;;) {
                if (isDisposed()) {
                    return;
                }

                // If the trigger emits while a subscription is still active, this check skips it
                // and no extra subscription is made.
                if (!subscribed) {
                    subscribed = true;
                    source.subscribe(this);
                }

                // The loop ends once every drain request counted in wip has been handled; any
                // request that arrived meanwhile keeps it going.
                if (wip.decrementAndGet() == 0) {
                    return;
                }
            }
        }

        /**
         * Listens to the handler's observable: an item asks for a retry through drain, while an
         * error or completion terminates the downstream.
         */
        final class InnerObserver extends AtomicReference<DisposableResource> implements RxObserver<Object> {

            private static final long serialVersionUID = 3254781284376480842L;

            @Override
            public void onSubscribe(DisposableResource d) {
                r43.f(this, d);
            }

            @Override
            public void onNext(Object t) {
                innerNext();
            }

            @Override
            public void onError(Throwable e) {
                innerError(e);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        }
    }
}
