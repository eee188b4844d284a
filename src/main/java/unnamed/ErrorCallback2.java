package unnamed;

/**
 * Callback that receives the exception from a failed operation.
 */
public interface ErrorCallback2 {
    void onError(Exception error);
}
