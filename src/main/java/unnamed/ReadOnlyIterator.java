package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Iterator;

/**
 * An iterator that does not support {@link #remove}.
 */
@GwtCompatible
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    /**
     * Constructor for use by subclasses.
     */
    protected ReadOnlyIterator() {
    }

    /**
     * Guaranteed to throw an exception and leave the underlying data unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void remove() {
        // remove is final, so no subclass can make this iterator modify its source.
        throw new UnsupportedOperationException();
    }
}
