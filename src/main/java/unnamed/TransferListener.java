/*
 * Callback contract for a transfer: byte progress, error and failure reports, completion, a retry
 * delay notice and a retry decision.
 */
package unnamed;

public interface TransferListener {

    void onProgress(TransferRequest request, long currentBytes, long totalBytes);

    void onError(Exception throwable);

    void onFailure(Exception throwable);

    void onComplete();

    void onDelay(long nextDelayMillis);

    boolean shouldRetry(Exception throwable);

}
