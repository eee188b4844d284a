/*
 * Hands one camera preview frame, with the current camera resolution, to a handler set through
 * setHandler. It then forgets the handler, so later frames are only logged until a handler is set
 * again. When the oneShotPreview flag is false, the callback also unregisters itself from the
 * camera on the first frame.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final CameraConfigManager configManager;
    private final boolean oneShotPreview;

    private Handler previewHandler;
    private int previewMessageId;

    CameraPreviewCallback(CameraConfigManager configManager, boolean oneShotPreview) {
        this.configManager = configManager;
        this.oneShotPreview = oneShotPreview;
    }

    void setHandler(Handler previewHandler, int previewMessageId) {
        this.previewHandler = previewHandler;
        this.previewMessageId = previewMessageId;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // Read once into a local so that the check and the send use the same handler.
        Handler thePreviewHandler = previewHandler;
        if (!oneShotPreview) {
            camera.setPreviewCallback(null);
        }
        if (cameraResolution != null && thePreviewHandler != null) {
            thePreviewHandler.obtainMessage(previewMessageId, cameraResolution.x, cameraResolution.y, data)
                    .sendToTarget();
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
