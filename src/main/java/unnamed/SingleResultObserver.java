/*
 * Callback contract for a single-value source: subscription, success, error and completion.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface SingleResultObserver<T> {

    void onComplete();

    void onSubscribe(@NonNull DisposableResource d);

    void onSuccess(@NonNull T value);

    void onError(@NonNull Throwable e);
}
