/*
 * Observable operator that subscribes its source once per downstream subscription, wrapping the
 * downstream observer in a ConsumerObserver that also receives the onSubscribe consumer and
 * onDispose action.
 */
package unnamed;

public final class DoOnSubscribeObservable<T> extends AbstractObservableOperator<T, T> {
    private final Consumer<? super DisposableResource> onSubscribe;
    private final Action3 onDispose;

    public DoOnSubscribeObservable(io.reactivex.Observable<T> source, Consumer<? super DisposableResource> onSubscribe, Action3 onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> t) {
        source.subscribe(new ConsumerObserver<>(t, onSubscribe, onDispose));
    }
}
