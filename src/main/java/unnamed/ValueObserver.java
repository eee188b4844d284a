/*
 * Receives values through onNext, a failure through onError, and completion through onComplete.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ValueObserver<T> {
    void onNext(@NonNull T value);

    void onError(@NonNull Throwable error);

    void onComplete();
}
