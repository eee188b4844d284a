/*
 * Turns a reactive source into a blocking iterator. Each iterator call subscribes a new
 * BlockingIterator to the materialized source, and its onNext parks every signal in a one-slot
 * reference and releases a semaphore permit. hasNext waits on that permit and keeps the signal in
 * latest, and next returns that signal's value and clears latest.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {
    final io.reactivex.ObservableSource<T> source;

    public BlockingIterable(io.reactivex.ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<T>();
        // materialize delivers errors and completion as Signal objects through onNext, which is
        // why onComplete has nothing to do.
        io.reactivex.Observable.wrap(source).materialize().subscribe(it);
        return it;
    }

    static final class BlockingIterator<T> extends CancelableObserver<Signal<T>>
            implements Iterator<T> {
        final Semaphore ready;

        final AtomicReference<Signal<T>> pending;

        Signal<T> latest;

        BlockingIterator() {
            this.ready = new Semaphore(0);
            this.pending = new AtomicReference<Signal<T>>();
        }

        @Override
        public void onNext(Signal<T> t) {
            // A permit is released only when the slot was empty, so one waiting hasNext wakes for
            // each filled slot.
            if (pending.getAndSet(t) == null) {
                ready.release();
            }
        }

        @Override
        public void onError(Throwable t) {
            ErrorHooks.report(t);
        }

        @Override
        public void onComplete() {
            // not used
        }

        @Override
        public boolean hasNext() {
            // latest stays set after a completion or error signal, so later calls return false or
            // rethrow without waiting again.
            if (latest == null || !this.latest.isError()) {
                if (latest == null) {
                    try {
                        BlockingCheck.verifyNonBlocking();
                        ready.acquire();
                    } catch (InterruptedException ex) {
                        // On interruption the subscription is cancelled and the error is kept in
                        // latest, so later calls rethrow it.
                        dispose();
                        latest = Signal.ofError(ex);
                        throw AtomicReferenceHelper.toRuntimeException(ex);
                    }

                    Signal<T> t = pending.getAndSet(null);
                    latest = t;

                    if (t.isError()) {
                        throw AtomicReferenceHelper.toRuntimeException(t.getError());
                    }
                }
            } else {
                throw AtomicReferenceHelper.toRuntimeException(this.latest.getError());
            }
            return latest.hasValue();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T v = latest.getValue();
                latest = null;
                return v;
            }
            throw new NoSuchElementException();
        }

        /**
         * Unsupported
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }

}
