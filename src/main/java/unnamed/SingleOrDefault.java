/*
 * Turns an observable source into a single result: the last item received, or the default when
 * none came, or a NoSuchElementException when the default is also null. Errors pass straight
 * through and drop any held item.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleOrDefault<T> extends BaseSingle<T> {
    final io.reactivex.ObservableSource<T> source;
    final T defaultValue;

    public SingleOrDefault(io.reactivex.ObservableSource<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }


    @Override
    protected void subscribeActual(SingleValueObserver<? super T> observer) {
        this.source.subscribe(new SingleOrDefaultObserver<T>(observer, this.defaultValue));
    }


    static final class SingleOrDefaultObserver<T> implements RxObserver<T>, DisposableResource {
        final SingleValueObserver<? super T> downstream;
        final T defaultValue;
        DisposableResource upstream;
        T value;

        SingleOrDefaultObserver(SingleValueObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }


        @Override
        public void onSubscribe(DisposableResource d) {
            // Only when r43.h accepts the new resource is it stored and the observer handed
            // downstream.
            if (r43.h(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(T t) {
            // Each item overwrites the last, so only the final one survives; e.g. 1, 2, 3 yields
            // success with 3.
            this.value = t;
        }

        @Override
        public void onError(Throwable t) {
            // The stored item is dropped; an error never yields a value.
            this.upstream = r43.DISPOSED;
            this.value = null;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.upstream = r43.DISPOSED;
            T v = this.value;
            if (v != null) {
                this.value = null;
                this.downstream.onSuccess(v);
            } else {
                // The default is only used when no item arrived; a null default turns an empty
                // source into an error.
                v = this.defaultValue;
                if (v != null) {
                    this.downstream.onSuccess(v);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }

        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            // After disposal the field holds the DISPOSED marker instead of the old upstream.
            this.upstream = r43.DISPOSED;
        }

    }


}
