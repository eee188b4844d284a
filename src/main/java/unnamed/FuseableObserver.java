/*
 * Base for operators that sit between an upstream source and a downstream RxObserver. It serves as
 * both their observer and the downstream's disposable and queue view. onSubscribe captures the
 * upstream disposable, keeps it as a queue when it is also a GenericEventListener, hands itself
 * downstream and then runs the afterSubscribe hook. The done flag lets only the first terminal
 * event through, and requestFusion records the mode that the upstream queue accepts.
 */
package unnamed;

/**
 * Base observer that relays terminal events to a downstream observer and keeps
 * the upstream's queue for fusion.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class FuseableObserver<T, R> implements RxObserver<T>,
                                                 GenericEventListener<R> {
    protected final RxObserver<? super R> downstream;

    protected DisposableResource disposable;

    protected GenericEventListener<T> queue;

    protected boolean done;

    protected int sourceMode;

    public FuseableObserver(RxObserver<? super R> actual) {
        this.downstream = actual;
    }

    /**
     * Reports t through Exceptions2, cancels the upstream, then routes t through onError so the
     * done check still applies.
     */
    protected final void fail(Throwable t) {
        Exceptions2.report(t);
        disposable.dispose();
        onError(t);
    }

    /**
     * Returns 0 when there is no upstream queue. Otherwise it returns the queue's getSpanSize
     * answer and stores it in sourceMode only when it is non-zero, so a refusal leaves sourceMode
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    protected final int requestFusion(int mode) {
        GenericEventListener<T> qs = queue;
        // the flag 4 in the mode disables fusion
        if (qs != null && (mode & 4) == 0) {
            int m = qs.getSpanSize(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A second terminal event is not delivered downstream; it goes to RxJavaPlugins
            // instead.
            RxJavaPlugins.reportUndeliverable(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(DisposableResource d) {
        // Both the upstream and the queue are kept only when DisposableHelper.validate accepts the
        // new disposable.
        if (DisposableHelper.validate(this.disposable, d)) {
            this.disposable = d;
            if (d instanceof GenericEventListener) {
                this.queue = (GenericEventListener<T>)d;
            }

            if (checkDownstream()) {
                downstream.onSubscribe(this);

                afterSubscribe();
            }
        }
    }

    protected void afterSubscribe() {
        // default is no-op
    }

    protected boolean checkDownstream() {
        // default is no check
        return true;
    }

    @Override
    public void clear() {
        // clear and isEmpty assume the upstream sent to onSubscribe was a GenericEventListener;
        // otherwise queue is still null.
        queue.clear();
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Values reach this class only from upstream, so offers on the downstream queue view are
        // always rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

}
