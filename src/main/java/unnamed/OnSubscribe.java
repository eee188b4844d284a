/*
 * Receives an Emitter when subscribed; it may throw any Exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface OnSubscribe<T> {

    void subscribe(@NonNull Emitter<T> emitter) throws Exception;
}
