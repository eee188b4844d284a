/*
 * Adapts the block-based download listener to report in bytes. Subclasses must implement byte
 * progress, speed with ETA, and completion. The parent's block progress, block-complete, connect,
 * pause and error hooks are overridden to do nothing, as are onStarted and onRetry.
 */
package unnamed;

public abstract class AbstractProgressListener extends AbstractDownloadListener {

	/**
	 * This long byte-count overload is separate from the int block-count overload below, and only
	 * this one must be implemented.
	 */
	protected abstract void onProgress(DownloadTask task, long sofarBytes, long totalBytes);

	protected abstract void onSpeedUpdate(DownloadTask task, long bytesPerSecond, long etaSeconds);

	@Override
	protected void onProgress(DownloadTask task, int sofarBlocks, int totalBlocks) {
	}

	@Override
	protected void onBlockComplete(DownloadTask task, int blockIndex, int totalBlocks) {
		// default no-op
	}

	@Override
	protected void onConnected(DownloadTask task, String etag, boolean isResume, int blockCount, int connectionCount) {
		// default no-op
	}

	@Override
	protected void onPaused(DownloadTask task, int sofarBlocks, int totalBlocks) {
		// default no-op
	}

	protected void onStarted(DownloadTask task, String downloadId, boolean fromResume, long sofarBytes, long totalBytes) {
		// default no-op
	}

	@Override
	protected void onError(DownloadTask task, Throwable error, int errorCode, int sofarBlocks) {
		// default no-op
	}

	protected void onRetry(DownloadTask task, Throwable error, int errorCode, long currentRetryCount) {
		// default no-op
	}

	protected abstract void onFinished(DownloadTask task, long totalBytes, long bytesPerSecond);
}
