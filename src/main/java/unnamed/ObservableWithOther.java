/*
 * Passes the source's items to the downstream until the other source emits its first item or
 * completes; the source is then disposed and the downstream completes. An error from other reaches
 * the downstream as an error instead. MainObserver is handed to the downstream as its Disposable.
 * All signals from both sources reach the downstream through HalfSerializer, which shares
 * MainObserver's own atomic counter and one ErrorCollector.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableWithOther<T, U> extends AbstractObservableWithUpstream<T, T> {

    final io.reactivex.ObservableSource<? extends U> other;

    public ObservableWithOther(io.reactivex.ObservableSource<T> source, io.reactivex.ObservableSource<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super T> downstream) {

        MainObserver<T, U> mo = new MainObserver<T, U>(downstream);

        // The downstream gets its Disposable before either source is subscribed, so it can dispose
        // before any signal arrives.
        downstream.onSubscribe(mo);

        // other is subscribed first, so a signal it sends right away can end the sequence before
        // the source emits anything.
        other.subscribe(mo.otherObserver);
        source.subscribe(mo);
    }

    static final class MainObserver<T, U> extends AtomicInteger implements Observer2<T>, Disposable {

        private static final long serialVersionUID = 1418547743690811973L;

        final Observer2<? super T> downstream;

        final AtomicReference<Disposable> upstream;
        
        final OtherObserver otherObserver;
        
        final ErrorCollector errors;

        MainObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<Disposable>();
            this.otherObserver = new OtherObserver();
            this.errors = new ErrorCollector();
        }

        void drain() {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onComplete(downstream, this, errors);
        }
        
        void errorOther(Throwable ex) {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onError(downstream, ex, this, errors);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(otherObserver);
        }

        @Override
        public void onComplete() {
            // When the source ends on its own, the subscription to other is disposed because its
            // signal no longer matters.
            DisposableHelper.dispose(otherObserver);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void onError(Throwable ex) {
            DisposableHelper.dispose(otherObserver);
            HalfSerializer.onError(downstream, ex, this, errors);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(downstream, t, this, errors);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(upstream, d);
        }

        final class OtherObserver extends AtomicReference<Disposable>
        implements Observer2<U> {

            private static final long serialVersionUID = -8693423678067375039L;

            @Override
            public void onNext(U t) {
                // Only the first item counts: the subscription to other is disposed before
                // draining, and drain then disposes the source.
                DisposableHelper.dispose(this);
                drain();
            }

            @Override
            public void onComplete() {
                drain();
            }

            @Override
            public void onError(Throwable ex) {
                errorOther(ex);
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

        }
    }
}
