/*
 * Holds a non-null resource in an atomic reference and hands it to release once, on the first
 * dispose; a null reference means disposed.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    protected abstract void release(@NonNull T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing callers get the value, so release runs
            // once; the get() check merely skips the swap once disposed.
            T andSet = getAndSet(null);
            if (andSet != null) {
                release(andSet);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }
}
