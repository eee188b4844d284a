/*
 * Turns an ObservableSource into a completion-only signal. Items are dropped, and only the
 * source's error or completion reaches the CompletionObserver. asObservable gives the same
 * ignore-elements behaviour as an Observable, passed through the assembly hook.
 */
package unnamed;

public final class ObservableFromSource<T> extends AbstractCompletable2
        implements ToObservableFusion<T> {

    final io.reactivex.ObservableSource<T> source;

    public ObservableFromSource(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public io.reactivex.Observable<T> asObservable() {
        return AssemblyHooks.onAssembly(new IgnoreElementsObservable<>(source));
    }

    @Override
    public void subscribeActual(CompletionObserver o) {
        source.subscribe(new SourceObserver<T>(o));
    }

    static final class SourceObserver<T> implements RxObserver<T>, DisposableResource {

        final CompletionObserver downstream;

        DisposableResource upstream;

        SourceObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            this.upstream = d;
            // Passes itself rather than d, so disposing downstream goes through dispose() to the
            // upstream resource.
            downstream.onSubscribe(this);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onNext(T value) {
            // deliberately ignored
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
