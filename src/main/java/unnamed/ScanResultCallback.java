package unnamed;

import android.net.Uri;

/**
 * Waits in the PendingTaskQueue for the outcome of a scan that the scan page runs: the code read, a failure or a
 * cancel.
 */
public interface ScanResultCallback {

    /** The scan read a code, as a URI. */
    void onResult(Uri uri);

    /** The scan read nothing usable. */
    void onFail();

    /** The user left the scan. */
    void onCancel();
}
