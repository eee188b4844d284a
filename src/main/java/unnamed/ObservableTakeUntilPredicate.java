/*
 * Reactive operator that passes each upstream item downstream and then tests it, completing the
 * stream right after the first item that passes the predicate. subscribeActual wraps the
 * downstream observer in TakeUntilObserver, which also serves as the Disposable handed downstream.
 * The done flag shared by onNext, onError and onComplete lets only one terminal event reach
 * downstream.
 */
package unnamed;

import com.meituan.passport.exception.monitor.ExceptionReporter;

public final class ObservableTakeUntilPredicate<T> extends AbstractObservableWithUpstream<T, T> {
    final Predicate<? super T> predicate;

    public ObservableTakeUntilPredicate(io.reactivex.ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new TakeUntilObserver<T>(observer, predicate));
    }

    static final class TakeUntilObserver<T> implements Observer2<T>, Disposable {
        final Observer2<? super T> downstream;
        final Predicate<? super T> predicate;
        Disposable upstream;

        boolean done;

        TakeUntilObserver(Observer2<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription when upstream is already set.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                // The item is emitted before the test, so the matching item is the last one
                // downstream sees.
                downstream.onNext(t);

                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable e) {
                    // A throwing predicate is reported, upstream is cut, and the error ends the
                    // stream through onError, so the done check still applies.
                    ExceptionReporter.report(e);
                    upstream.dispose();
                    onError(e);
                    return;
                }

                if (b) {
                    done = true;
                    upstream.dispose();
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!done) {
                done = true;

                downstream.onError(t);
            } else {
                // After termination a late error cannot reach downstream, so it goes to the global
                // RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;

                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
