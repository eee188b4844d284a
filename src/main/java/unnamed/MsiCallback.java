package unnamed;

/**
 * Receives the result of an MSI API call that an adapter computes.
 */
public interface MsiCallback<T> {

    /**
     * Called with the response to hand back to the caller.
     */
    void onSuccess(T response);
}
