/*
 * Callback for one asynchronous result: the data on success, a Throwable on failure.
 */
package unnamed;

public interface ResultCallback20<T> {
    void onSuccess(T data);

    void onError(Throwable t);
}
