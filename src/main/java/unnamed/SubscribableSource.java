/*
 * Declares a source whose subscribe takes a non-null SingleResultObserver of T or a supertype.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface SubscribableSource<T> {
    void subscribe(@NonNull SingleResultObserver<? super T> observer);

}
