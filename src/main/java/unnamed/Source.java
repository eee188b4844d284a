package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Base interface for sources that deliver values to a {@link SingleValueObserver}.
 *
 * @param <T>
 *            the value type
 */
public interface Source<T> {
    /**
     * Subscribes the given observer to this source.
     * @param observer the observer, not null
     */
    void subscribe(@NonNull SingleValueObserver<? super T> observer);

}
