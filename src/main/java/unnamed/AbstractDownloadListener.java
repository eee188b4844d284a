/*
 * Abstract base for receiving the lifecycle events of a DownloadTask, from pending and connection
 * through progress and retries to completion, pause or error. Subclasses must implement every
 * stage callback, while the begin, warn and validity hooks come with defaults.
 */
package unnamed;

import com.liulishuo.filedownloader.DownloadTask;

/**
 * 下载监听抽象类。
 */
public abstract class AbstractDownloadListener {

    abstract protected void onPending(DownloadTask task, final int soFarBytes, final int totalBytes);

    abstract protected void onConnected(final DownloadTask task, final String etag,
                                        final boolean isContinue,
                                        final int soFar, final int total);

    abstract protected void onProgress(DownloadTask task, final int soFar, final int total);

    abstract protected void onBlockComplete(DownloadTask task);

    abstract protected void onRetry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes);

    abstract protected void onCompleted(DownloadTask task);

    /**
     * Does nothing by default; the throws clause lets an override fail with any checked exception.
     */
    protected void onBegin(DownloadTask task) throws Throwable {
    }

    abstract protected void onPaused(final DownloadTask task, final int soFarBytes, final int totalBytes);

    abstract protected void onError(DownloadTask task, Throwable e);

    /**
     * Returns false by default, so a listener counts as valid unless a subclass overrides this.
     */
    protected boolean isInvalid() {
        return false;
    }

    protected void onWarn(DownloadTask task) {
    }
}
