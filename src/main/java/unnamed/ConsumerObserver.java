/*
 * Wraps a downstream observer so a supplied consumer sees the upstream handle at subscription and
 * a supplied action runs on disposal. dispose, onComplete and onError each swap the stored
 * upstream for the DISPOSED marker first, so only the first of them takes effect; an onError
 * arriving after that goes to RxJavaPlugins.onError instead. onNext is forwarded without any such
 * check.
 */
package unnamed;

public final class ConsumerObserver<T> implements RxObserver<T>, DisposableResource {
    final RxObserver<? super T> downstream;

    final Consumer<? super DisposableResource> onSubscribeConsumer;

    final Action3 onDisposeAction;

    DisposableResource upstream;

    public ConsumerObserver(RxObserver<? super T> actual, Consumer<? super DisposableResource> onSubscribeConsumer, Action3 action3) {
        super();
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = action3;
    }

    @Override
    public void dispose() {
        DisposableResource s = this.upstream;
        if (s != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            try {
                // The dispose action runs before the upstream is disposed; a non-fatal throw from
                // it is reported to RxJavaPlugins and s.dispose() still runs afterwards.
                this.onDisposeAction.run();
            }
            catch (Throwable t) {
                Exceptions2.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
            s.dispose();
        }
    }

    @Override
    public void onComplete() {
        DisposableResource s = this.upstream;
        if (s != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }

    @Override
    public void onError(final Throwable t) {
        DisposableResource s = this.upstream;
        if (s != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(t);
        }
        else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(final T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onSubscribe(final DisposableResource s) {
        try {
            this.onSubscribeConsumer.accept(s);
        }
        catch (Throwable t) {
            // When the consumer throws a non-fatal error, the upstream is disposed, this wrapper
            // is marked finished, and downstream is told through EmptySubscriberUtils.error
            // instead of receiving this wrapper.
            Exceptions2.throwIfFatal(t);
            s.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptySubscriberUtils.error(t, this.downstream);
            return;
        }
        // Only when DisposableHelper.validate accepts is s stored and this wrapper, not s, passed
        // downstream, so downstream's dispose calls reach dispose() above and run the action.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }
}
