package unnamed;

/**
 * Callback for when a request has either successfully completed or failed.
 */
public interface CompletionCallback2 extends LoadingView3 {
    /**
     * Notifies that the load failed.
     *
     * @param throwable the error
     */
    void onError(Throwable throwable);

    /**
     * Called when the request completes successfully; failures go to onError instead.
     */
    void onComplete();
}
