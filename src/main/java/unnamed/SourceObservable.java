/*
 * Adapts any ObservableSource into an Observable by passing each subscription straight to the
 * wrapped source. It adds no operators, scheduling or error handling of its own.
 */
package unnamed;

public final class SourceObservable<T> extends io.reactivex.Observable<T> {

    final io.reactivex.ObservableSource<T> source;

    public SourceObservable(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final RxObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
