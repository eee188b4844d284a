/*
 * Wraps a single-value source so that a cleanup action runs at most once: after the downstream
 * observer receives its success or error, or when the subscription is disposed. subscribeActual
 * hands the source a DoFinallyObserver, which sits between source and downstream and passes itself
 * downstream as the disposable. That observer stores the pending action as its own AtomicReference
 * value. Whichever of dispose, onSuccess or onError first swaps the reference to null runs the
 * action, and any later call finds null and does nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DoFinallyObservable<T> extends BaseSingle<T> {

    final Source<T> source;

    final Action3 onFinally;

    public DoFinallyObservable(Source<T> source, Action3 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(SingleValueObserver<? super T> observer) {
        source.subscribe(new DoFinallyObserver<T>(observer, onFinally));
    }

    static final class DoFinallyObserver<T>
            extends AtomicReference<Action3>
            implements SingleValueObserver<T>, DisposableResource {

        private static final long serialVersionUID = -8583764624474935784L;

        final SingleValueObserver<? super T> downstream;

        DisposableResource upstream;

        DoFinallyObserver(SingleValueObserver<? super T> actual, Action3 onFinally) {
            this.downstream = actual;
            // The action is held in this object's own reference, and getAndSet(null) later hands
            // it to exactly one caller.
            lazySet(onFinally);
        }

        @Override
        public void dispose() {
            Action3 action = getAndSet(null);
            if (action != null) {
                try {
                    action.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown; any other failure of the action is passed to
                    // tcd.s and is not rethrown.
                    Exceptions2.throwIfFatal(ex);
                    tcd.s(ex);
                }

                // Upstream is disposed only by the call that claimed the action, so a dispose
                // after success or error does not reach upstream.
                upstream.dispose();
            }
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // The disposable is stored and this observer is announced downstream only when r43.h
            // accepts the pair of current and new disposables.
            if (r43.h(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error or a success runs the action after signalling downstream; dispose also runs it.
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
            runFinally();
        }

        private void runFinally() {
            Action3 action = getAndSet(null);
            if (action != null) {
                try {
                    action.run();
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    tcd.s(ex);
                }
            }
        }
    }
}
