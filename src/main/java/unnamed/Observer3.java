package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Receives either a single value or an error, along with the {@link DisposableResource} of the subscription.
 *
 * @param <T> the value type
 */
public interface Observer3<T> {

    /**
     * Receives the DisposableResource of the subscription, alongside the single value or the
     * error.
     */
    void onSubscribe(@NonNull DisposableResource d);

    /**
     * Called with the single item emitted by the source.
     *
     * @param t the emitted item
     */
    void onSuccess(@NonNull T t);

    /**
     * Called when the source has experienced an error condition.
     *
     * @param e the exception encountered
     */
    void onError(@NonNull Throwable e);
}
