/*
 * Receives the events of one message's transfer, and is asked through shouldCancel whether to stop
 * it.
 */
package unnamed;

public interface DownloadListener4 {
    void onFailure(BaseMessage3 message, int errorCode);

    boolean shouldCancel(BaseMessage3 message);

    void onComplete(BaseMessage3 message);

    void onRetry(BaseMessage3 message, int retryCount);

    void onProgress(FileMessageInfo info, double ratio, double speed);
}
