package unnamed;

/**
 * Called with the exception of a Task5 that did not succeed.
 */
public interface FailureListener {
    void onFailure(Exception e);
}
