/*
 * Turns an observable source into a single-value result: the one element it emits, or defaultValue
 * when it completes empty. A second element ends the stream with IllegalArgumentException and
 * disposes the upstream. An empty source with a null default ends with NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleElementOrDefault<T> extends Observable2<T> {

    final io.reactivex.ObservableSource<? extends T> source;
    final T defaultValue;

    public SingleElementOrDefault(io.reactivex.ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(Observer3<? super T> observer) {
        source.subscribe(new ElementOrDefaultObserver<T>(observer, defaultValue));
    }

    static final class ElementOrDefaultObserver<T>
            implements Observer2<T>, Disposable {

        final Observer3<? super T> downstream;

        final T defaultValue;

        Disposable upstream;

        T element;

        boolean done;

        ElementOrDefaultObserver(Observer3<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // A non-null element means one item has already arrived. For a source emitting a then
            // b, the error fires at b and a is never delivered.
            if (element != null) {
                done = true;
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }

            element = t;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // After a terminal event, a late error goes to RxJavaPlugins instead of
                // downstream, which has already finished.
                RxJavaPlugins.onError(t);
                return;
            }

            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // Example: for an empty source that completes with default d, e falls back to d and
            // onSuccess(d) is called.
            T e = element;
            element = null;
            if (e == null) {
                e = defaultValue;
            }
            if (e != null) {
                downstream.onSuccess(e);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
