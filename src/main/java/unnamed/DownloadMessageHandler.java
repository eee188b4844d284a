/*
 * Callbacks a download message receiver handles, one per MessageSnapshot stage (pending, started,
 * connected, progress, block complete, retry, completed, paused, error). It also has finished,
 * paused and running queries and a reset.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

interface DownloadMessageHandler {
    boolean isFinished();

    void onPending(MessageSnapshot msg);

    void onStarted(MessageSnapshot msg);

    void onConnected(MessageSnapshot msg);

    void onProgress(MessageSnapshot msg);

    boolean isPaused();

    void onBlockComplete(MessageSnapshot msg);

    void onRetry(MessageSnapshot msg);

    void onCompleted(MessageSnapshot msg);

    void onPausedEvent(MessageSnapshot msg);

    boolean isRunningTask();

    void onError(MessageSnapshot msg);

    void reset();
}
