/*
 * Emits the element at a zero-based index, or completes empty when the source ends first.
 * ElementAtObserver counts onNext calls, succeeds on the matching one, then disposes the upstream.
 * The done flag makes sure downstream gets at most one terminal signal.
 */
package unnamed;

/**
 * Emits the source element at the specified index, or completes empty if the
 * source emits fewer elements.
 *
 * @param <T> the value type
 */
public final class SingleElementAt<T> extends AbstractMaybeSource<T> implements FlowableConverter<T> {

    final io.reactivex.ObservableSource<T> source;

    final long index;

    public SingleElementAt(io.reactivex.ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public io.reactivex.Observable<T> toCompletable() {
        // Builds an ElementAtSource from the same source and index, with null and false as its
        // last two arguments.
        return RxJavaPlugins.p(new ElementAtSource<>(source, index, null, false));
    }

    @Override
    public void subscribeActual(SingleResultObserver<? super T> s) {
        source.subscribe(new ElementAtObserver<T>(s, index));
    }

    static final class ElementAtObserver<T> implements RxObserver<T>, DisposableResource {

        final SingleResultObserver<? super T> downstream;

        final long index;

        /**
         * Number of elements skipped so far. It starts at 0 and is compared with index before
         * being increased.
         */
        long count;

        boolean done;

        DisposableResource upstream;

        ElementAtObserver(SingleResultObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Errors arriving after a terminal signal go to RxJavaPlugins.s instead of
                // downstream.
                RxJavaPlugins.s(t);
            } else {
                done = true;
                downstream.onError(t);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            long c = count;
            // With index 2 and elements a, b, c: a and b raise count to 2, then c matches and is
            // emitted. A negative index never matches, so the result completes empty.
            if (c == index) {
                done = true;
                // Upstream is disposed first so it stops producing elements once the result is
                // known.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // The upstream is stored, and downstream subscribed, only when DisposableHelper.h
            // returns true.
            if (DisposableHelper.h(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
