/*
 * Holds disposable resources and disposes them together when it is disposed itself. isAllowed adds
 * one, isPending removes one without disposing it, and isBlocked removes one and disposes it. Each
 * method reads the volatile disposed flag first and rechecks it inside synchronized(this), so the
 * list is only changed while the lock is held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements DisposableResource, RequestFilter {
    /** Indicates the container has been disposed of. */
    volatile boolean disposed;
    /** The container of pending disposables. */
    List<DisposableResource> disposables;

    /**
     * Returns true when the resource was stored; once the container is disposed, the argument is
     * disposed at once and false is returned. The LinkedList is created on the first add and
     * accepts the same resource more than once.
     */
    @Override
    public boolean isAllowed(DisposableResource d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<DisposableResource> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<>();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean isBlocked(DisposableResource task) {
        if (isPending(task)) {
            task.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean isPending(DisposableResource task) {
        ObjectHelper.requireNonNull(task, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<DisposableResource> set = disposables;
            // remove drops only the first equal entry, so a resource added twice is still held
            // once after one removal.
            if (set == null || !set.remove(task)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes every entry even when some throw: fatal errors escape at once, other errors are
     * collected, a single error is rethrown through wrapOrThrow, and two or more become one
     * CompositeException.
     */
    void disposeAll(List<DisposableResource> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (DisposableResource o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw AtomicReferenceHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Only the first call does any work: the flag is set and the list detached under the lock,
     * then disposeAll runs after the lock is released.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<DisposableResource> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }
}
