/*
 * Callback with two outcomes: onResult receives a Response2, onError a RequestError.
 */
package unnamed;

public interface ResultCallback24 {

    void onResult(Response2 response);

    void onError(RequestError error);
}
