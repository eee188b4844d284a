package unnamed;

/**
 * Called with the result of a Task5 that succeeded.
 */
public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
