/*
 * Operator that passes every event from the source through unchanged and runs the onDispose action
 * at most once. The action runs when the downstream disposes, when the source errors or completes,
 * or when a poll in fused mode 1 returns null. The subscriber sits between the source and the
 * downstream, gives itself to the downstream as its Disposable, and forwards the queue calls to
 * the source's queue when the source offers one.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class DoOnDisposeObservable<T> extends AbstractObservableOperator<T, T> {
    final Action3 onDispose;

    public DoOnDisposeObservable(io.reactivex.ObservableSource<T> source, Action3 onDispose) {
        super(source);
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        this.source.subscribe(new DoOnDisposeSubscriber<>(observer, this.onDispose));
    }

    static final class DoOnDisposeSubscriber<T> extends DrainWipQueue<T> implements RxObserver<T> {
        private static final long serialVersionUID = 4109457741734051389L;
        final RxObserver<? super T> downstream;
        final Action3 onDispose;
        Disposable upstream;
        GenericEventListener<T> queueSubscription;
        boolean outputFused;

        DoOnDisposeSubscriber(RxObserver<? super T> actual, Action3 onDispose) {
            this.downstream = actual;
            this.onDispose = onDispose;
        }

        @Override
        @Nullable
        public T poll() throws Exception {
            T v = this.queueSubscription.poll();
            // An empty poll triggers the action only after the fuse call has returned 1.
            if (v == null && this.outputFused) {
                this.runOnDispose();
            }

            return v;
        }

        @Override
        public int getSpanSize(int mode) {
            GenericEventListener<T> qs = this.queueSubscription;
            // Returns 0 when the source has no queue or when the requested mode has bit 4 set;
            // otherwise the source's own answer is recorded and passed on.
            if (qs != null && (mode & 4) == 0) {
                int m = qs.getSpanSize(mode);
                if (m != 0) {
                    this.outputFused = m == 1;
                }

                return m;
            } else {
                return 0;
            }
        }

        @Override
        public void clear() {
            this.queueSubscription.clear();
        }

        @Override
        public boolean isEmpty() {
            return this.queueSubscription.isEmpty();
        }

        @Override
        public void dispose() {
            // Upstream is cut first, and then the action runs through the once-only guard.
            this.upstream.dispose();
            this.runOnDispose();
        }

        void runOnDispose() {
            // Only the call whose compareAndSet(0, 1) succeeds runs the action, so later dispose,
            // error, complete or empty-poll paths skip it. A failure inside the action goes
            // through throwIfFatal and otherwise to RxJavaPlugins.onError, not to the downstream.
            if (this.compareAndSet(0, 1)) {
                try {
                    this.onDispose.run();
                } catch (Throwable e) {
                    Exceptions2.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only an accepted Disposable is stored, and the queue view is kept only when that
            // Disposable also implements GenericEventListener, which the queue methods above rely
            // on.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                if (d instanceof GenericEventListener) {
                    this.queueSubscription = (GenericEventListener) d;
                }

                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            // The terminal event reaches the downstream first, and the action runs afterwards.
            this.downstream.onError(e);
            this.runOnDispose();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
            this.runOnDispose();
        }
    }
}
