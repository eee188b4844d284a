/*
 * Receives a ValueEmitter to push values through; subscribe may throw any exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface EmitterSubscriber<T> {

    void subscribe(@NonNull ValueEmitter<T> emitter) throws Exception;
}
