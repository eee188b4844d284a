/*
 * Asynchronous result callback: onSuccess receives the typed result, and onError receives the
 * failure.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Throwable err);
}
