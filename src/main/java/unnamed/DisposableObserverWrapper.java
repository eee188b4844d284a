package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards events to a downstream {@link RxObserver} and disposes both the upstream and the
 * resource set through {@link #replace(DisposableResource)} on termination or disposal.
 *
 * @param <T> the received value type
 */
public final class DisposableObserverWrapper<T> extends AtomicReference<DisposableResource>
        implements RxObserver<T>, DisposableResource {

    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = -8612022020200669122L;

    /** The main stream's Disposable. */
    final AtomicReference<DisposableResource> upstreamDisposable;

    /** The downstream subscriber. */
    final RxObserver<? super T> downstream;

    public DisposableObserverWrapper(RxObserver<? super T> downstream) {
        this.upstreamDisposable = new AtomicReference<DisposableResource>();
        this.downstream = downstream;
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onSubscribe(DisposableResource d) {
        // Downstream receives this wrapper, so its dispose releases both the upstream and the
        // replaceable resource.
        if (DisposableHelper.f(upstreamDisposable, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both resources are released before the terminal event is forwarded.
        dispose();
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        dispose();
        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        DisposableHelper.a(upstreamDisposable);
        // This object's own reference holds the resource set through replace.
        DisposableHelper.a(this);
    }

    public void replace(DisposableResource d) {
        DisposableHelper.e(this, d);
    }
}
