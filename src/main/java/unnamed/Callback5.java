package unnamed;

/**
 * Receives the result of a successful passport request.
 */
public interface Callback5<T> {
    void onSuccess(T result);
}
