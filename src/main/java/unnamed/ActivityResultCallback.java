package unnamed;

import android.content.Intent;

/**
 * Receives the result of an Activity that an MSI API started, or why it could not be started.
 */
public interface ActivityResultCallback {

    /**
     * The started Activity finished with this result code and data.
     */
    void onResult(int resultCode, Intent data);

    /**
     * The Activity could not be started.
     */
    void onFail(int code, String message);
}
