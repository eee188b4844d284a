/*
 * A generic callback in which both outcomes also receive the original request parameters T.
 */
package unnamed;

public interface RequestCallback2<T, E> {

    /**
     * On success the callback also gets the typed result E.
     */
    void onSuccess(T requestParams, E result);

    /**
     * On failure the callback gets an Exception in place of a result.
     */
    void onError(T requestParams, Exception error);
}
