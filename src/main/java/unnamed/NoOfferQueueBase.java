/*
 * Base for ValueQueue types that use AtomicInteger as their counter and throw
 * UnsupportedOperationException from offer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NoOfferQueueBase<T> extends AtomicInteger implements ValueQueue<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
