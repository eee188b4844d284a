package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

/**
 * Common base class with the implementation of next in terms of computeNext().
 */
public abstract class StateIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * 0 means no value has been computed yet, 1 means a value is ready, 2 means exhausted, and 3
     * means computeNext is running or failed.
     */
    private int state;
    @Nullable
    private T nextValue;

    /**
     * State 3 is set first. If computeNext calls neither setNext nor endOfData, the state stays 3
     * and hasNext then throws.
     */
    private boolean tryToComputeNext() {
        state = 3;
        computeNext();
        return state == 1;
    }

    /**
     * Computes the next item in the iterator and makes it available from next().
     */
    protected abstract void computeNext();

    /**
     * Marks the iterator as exhausted and makes the next state DONE.
     */
    protected final void endOfData() {
        state = 2;
    }

    /**
     * Sets the next element in the iterator and changes the next state to READY.
     *
     * @param value the next value to set for the iterator.
     */
    protected final void setNext(T value) {
        nextValue = value;
        state = 1;
    }

    @Override
    public boolean hasNext() {
        switch (state) {
            case 0:
                return tryToComputeNext();
            case 1:
                return true;

            case 2:
                return false;

            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public T next() {
        if (state == 1) {
            // Setting the state back to 0 makes the next hasNext compute a fresh value. nextValue
            // keeps the old one.
            state = 0;

            return nextValue;
        }
        // Unlike hasNext, a call here in state 3 tries computeNext again instead of throwing.
        if (state != 2 && tryToComputeNext()) {
            state = 0;

            return nextValue;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
