/*
 * Turns installer callbacks into two abstract hooks, keeping the latest downloaded byte count and
 * the time of the first progress event so success can report elapsed milliseconds. An exception
 * from handleSuccess is logged and sent to onFailed(400); one from handleFailure is logged and
 * rethrown wrapped in RuntimeException.
 */
package unnamed;

import android.support.annotation.CallSuper;

import java.io.File;

public abstract class BundleInstallBaseCallback extends BundleInstaller.Callback {
    private int downloadedBytes = -1;
    private long startTime = -1;

    @Override
    @CallSuper
    public void onFailed(int statusCode) {
        try {
            handleFailure(statusCode);
        } catch (Throwable t) {
            ErrorLogger.log("BundleInstallBaseCallback@onFailed", t);
            throw new RuntimeException(t);
        }
    }

    @Override
    @CallSuper
    public void onProgress(int state, long totalBytes, long downloadedBytesLong) {
        this.downloadedBytes = (int) downloadedBytesLong;
        if (startTime == -1) {
            this.startTime = System.currentTimeMillis();
        }
    }

    @Override
    @CallSuper
    public void onSuccess(File file) {
        // If no progress arrived before success, startTime is still -1 and duration is -1; first
        // progress at 1000 ms and success at 4500 ms gives 3500.
        int duration = this.startTime > 0 ? (int) (System.currentTimeMillis() - startTime) : -1;
        try {
            handleSuccess(file, this.startTime, duration, this.downloadedBytes);
        } catch (Throwable t) {
            ErrorLogger.log("BundleInstallBaseCallback@onSuccess", t);
            onFailed(400);
        }
    }

    public abstract void handleFailure(int statusCode);

    public abstract void handleSuccess(File file, long startTime, int duration, int downloadedBytes);
}
