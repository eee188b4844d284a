/*
 * Listener for a transfer's progress and its outcome: success with a result, failure with an
 * error, or cancellation.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface TransferCallback {
    void onSuccess(@NonNull TransferResult result);

    void onFailure(@NonNull TransferError e);

    void onCancel();

    void onProgress(float progress);
}
