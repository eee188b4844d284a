/*
 * Emits each element of an Iterable to an RxObserver and then completes. subscribeActual gets the
 * iterator and checks hasNext before subscribing, so an empty or failing source completes or
 * errors without a disposable. Otherwise the observer receives a FromIterableDisposable. It may
 * ask for synchronous fusion and then pull items itself through poll; if not, slowPath pushes
 * items in a loop until disposal, an error or the end of the iterator. A null element is turned
 * into an error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.Iterator;

public final class FromIterableObservable<T> extends Observable<T> {

    final Iterable<? extends T> source;

    public FromIterableObservable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        Iterator<? extends T> it;

        try {
            it = source.iterator();
        } catch (Throwable e) {
            // Fatal errors are rethrown, and all others reach the observer through error.
            Exceptions2.throwIfFatal(e);
            EmptySubscriberUtils.error(e, observer);
            return;
        }

        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            EmptySubscriberUtils.error(e, observer);
            return;
        }
        if (!hasNext) {
            EmptySubscriberUtils.complete(observer);
            return;
        }

        FromIterableDisposable<T> parent = new FromIterableDisposable<>(observer, it);

        observer.onSubscribe(parent);

        // A fused observer pulls items through poll itself, so pushing them here as well would
        // deliver them twice.
        if (parent.fused) {
            return;
        }

        parent.slowPath();
    }

    static final class FromIterableDisposable<T> extends BasicFuseableObserver<T> {

        final RxObserver<? super T> downstream;

        final Iterator<? extends T> iterator;

        volatile boolean disposed;

        boolean fused;

        boolean done;

        boolean started;

        FromIterableDisposable(RxObserver<? super T> actual, Iterator<? extends T> iterator) {
            this.downstream = actual;
            this.iterator = iterator;
        }

        void slowPath() {
            Iterator<? extends T> it = this.iterator;
            RxObserver<? super T> observer = this.downstream;

            // The loop calls next before hasNext because subscribeActual has already confirmed a
            // first element.
            for (;;) {
                if (isDisposed()) {
                    return;
                }

                T value;

                try {
                    value = Objects.requireNonNull(it.next(), "The iterator returned a null value");
                } catch (Throwable e) {
                    Exceptions2.throwIfFatal(e);
                    observer.onError(e);
                    return;
                }

                observer.onNext(value);

                // Disposal is checked after onNext, so an observer that disposes inside onNext
                // gets no further calls.
                if (isDisposed()) {
                    return;
                }

                boolean hasNext;
                try {
                    hasNext = it.hasNext();
                } catch (Throwable e) {
                    Exceptions2.throwIfFatal(e);
                    observer.onError(e);
                    return;
                }

                if (!hasNext) {
                    if (!isDisposed()) {
                        observer.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        @Nullable
        public T poll() {
            if (done) {
                return null;
            }
            // The first poll skips hasNext because subscribeActual already saw it return true.
            // Later polls check it and set done once the iterator is exhausted, after which poll
            // returns null.
            if (!started) {
                started = true;
            } else
            if (!iterator.hasNext()) {
                done = true;
                return null;
            }
            return Objects.requireNonNull(iterator.next(), "The iterator returned a null value");
        }

        // 1 = synchronous fusion, 0 = no fusion
        @Override
        public int requestFusion(int mode) {
            // Only synchronous fusion is granted; subscribeActual then reads fused and skips
            // slowPath.
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return done;
        }

        @Override
        public void clear() {
            // clear only marks done, so later polls return null and isEmpty reports true without
            // touching the iterator.
            done = true;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        public boolean isDisposed() {
            return disposed;
        }
    }
}
