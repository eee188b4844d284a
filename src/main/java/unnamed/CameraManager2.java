package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it. The
 * implementation encapsulates the steps needed to take preview-sized images, which are used for
 * both preview and decoding.
 */
public final class CameraManager2 {

    private static final String TAG = "zt0";

    /**
     * If reading SDK_INT throws, 10000 is used so every later version check takes the newer
     * branch.
     */
    static final int SDK_VERSION;

    static {
        int sdkVersion;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (IllegalArgumentException iae) {
            sdkVersion = 10000;
        }
        SDK_VERSION = sdkVersion;
    }

    private final Context context;
    private final CameraConfigHelper configManager;
    private Camera camera;
    private CameraAutoFocusHelper autoFocusManager;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;
    private final boolean useOneShotPreviewCallback;
    private final CameraPreviewCallback previewCallback;
    private int requestedCameraId = -1;
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;

    public CameraManager2(Context context) {
        this.context = context;
        // True on every SDK above 3, including the 10000 fallback.
        this.useOneShotPreviewCallback = SDK_VERSION > 3;
        this.configManager = new CameraConfigHelper(context);
        previewCallback = new CameraPreviewCallback(configManager, useOneShotPreviewCallback);
    }

    /**
     * Turns the torch off.
     */
    private void turnOffFlash(Camera.Parameters parameters) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Turns the torch on.
     */
    private void turnOnTorch(Camera.Parameters parameters) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * Builds a RegionDecoder over the part of a preview frame covered by the framing rect.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A RegionDecoder instance, or null if no framing rect is available yet.
     */
    public RegionDecoder buildLuminanceSource(byte[] data, int width, int height) {
        // Null until the preview rect can be computed, which needs an open camera and both
        // resolutions.
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new RegionDecoder(data, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false);
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void closeDriver() {
        // The cached rects are dropped so they are recomputed after the next open. initialized
        // stays true, so a reopen does not run initFromCamera again.
        if (camera != null) {
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * Switches the torch between off and torch mode.
     *
     * @return true if the torch was turned on
     */
    public boolean toggleTorch() {
        // Only OFF and TORCH are switched; any other flash mode is left as is. Turning the torch
        // off also returns false.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
                turnOnTorch(parameters);
                return true;
            } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                turnOffFlash(parameters);
            }
        }

        return false;
    }

    /**
     * Calculates the framing rect from the screen resolution.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            if (screenResolution == null) {
                return null;
            }
            // Width comes from the screen's y and height from its x. Example for 1080x1920:
            // min(1066, 600) = 600, height 565, left (1920-600)/2 = 660, top (1080-565)/2 - 45 =
            // 212.
            int width = Math.min(findDesiredDimensionInRange(screenResolution.y, 240, 1200),
                    findDesiredDimensionInRange(screenResolution.x, 240, 675));
            int newWidth = width - 35;
            if (newWidth <= 0) {
                newWidth = width;
            }
            int leftOffset = (screenResolution.y - width) / 2;
            int topOffset = (screenResolution.x - newWidth) / 2;
            // The rect is raised by 45 unless that puts the top at or above 0. In that case the
            // centred offset is restored.
            topOffset -= 45;
            if (topOffset <= 0) {
                topOffset = (screenResolution.x - newWidth) / 2;
            }
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + newWidth);
            Log.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
     * not UI / screen.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (rect == null) {
                return null;
            }
            Rect rect2 = new Rect(rect);
            int left = rect2.left;
            int top = rect2.top;
            // The rect grows by 10% about the origin, so it grows more toward the far edges.
            // Example: left 660 becomes 594 and right 1260 becomes 1386.
            rect2.left = (int) (left * 0.9);
            rect2.top = (int) (top * 0.9);
            rect2.right = (int) (rect2.right * 1.1);
            rect2.bottom = (int) (rect2.bottom * 1.1);
            Rect previewRect = new Rect(rect2);
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            // Nothing is cached here, so a later call retries once both resolutions are known.
            if (cameraResolution == null || screenResolution == null) {
                return null;
            }
            // Screen x/y are swapped against the preview frame's axes
            previewRect.left = rect2.top * cameraResolution.x / screenResolution.x;
            // Multiplication comes before division to keep integer precision. Example with camera
            // 1920x1080 and screen 1080x1920: top 190 maps to left 190*1920/1080 = 337.
            previewRect.right = rect2.bottom * cameraResolution.x / screenResolution.x;
            previewRect.top = rect2.left * cameraResolution.y / screenResolution.y;
            previewRect.bottom = rect2.right * cameraResolution.y / screenResolution.y;
            framingRectInPreview = previewRect;
        }
        return framingRectInPreview;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused. A negative requestedCameraId, the default -1, opens
        // the default camera.
        Camera theCamera = camera;
        if (theCamera == null) {
            if (requestedCameraId >= 0) {
                theCamera = CameraOpener.openCamera(requestedCameraId);
            } else {
                theCamera = CameraOpener.openDefaultCamera();
            }
            if (theCamera == null) {
                throw new IOException();
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);

        // This runs only on the first open. initialized must be true before setManualFramingRect
        // runs, or the request would just be stored again.
        if (!initialized) {
            initialized = true;

            configManager.initFromCamera(theCamera);

            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }

        Camera.Parameters parameters = theCamera.getParameters();
        // A snapshot is taken before applying, so a failed apply can be rolled back and retried
        // with the flag set to true. A second failure is ignored and the camera stays open.
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        try {
            configManager.applyCameraParameters(theCamera, false);
        } catch (RuntimeException re) {
            // Reset:
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.applyCameraParameters(theCamera, true);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                }
            }
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            // A new autofocus helper is created each time preview starts. stopPreview stops it and
            // drops it.
            autoFocusManager = new CameraAutoFocusHelper(context, camera);
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview() {
        if (autoFocusManager != null) {
            autoFocusManager.stopAutoFocus();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            // Only the repeating callback needs clearing here; the one-shot callback is not
            // cleared.
            if (!useOneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks the camera hardware to send us preview frames when they arrive.
     *
     * @param handler The handler to send the message to.
     * @param message The what field of the message to be sent.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // In one-shot mode only one frame is delivered per request, so this must be called
            // again for each frame wanted.
            previewCallback.setHandler(handler, message);
            if (useOneShotPreviewCallback) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            } else {
                theCamera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Sets the framing rect dimensions, centered on the screen, rather than computing them from
     * the screen resolution. Before initialization the request is kept and applied later.
     *
     * @param width  The width in pixels to scan.
     * @param height The height in pixels to scan.
     */
    public synchronized void setManualFramingRect(int width, int height) {
        // Before the first open the size is only stored. openDriver applies it later, and only if
        // both sides are positive.
        if (initialized) {
            Point screenResolution = configManager.getScreenResolution();
            // The size is clamped to the screen and centred. Unlike getFramingRect, width is taken
            // along x here.
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Log.d(TAG, "Calculated manual framing rect: " + framingRect);
            // Cleared so the preview rect is recomputed from the new framing rect.
            framingRectInPreview = null;
        } else {
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }

    /**
     * Sets the torch state.
     *
     * @param on {@code true} to turn on the torch
     */
    public synchronized void setTorch(boolean on) {
        // Autofocus is paused while the torch changes and then restarted. Nothing happens when the
        // camera is not open.
        if (on != configManager.isTorchOn(camera)) {
            if (camera != null) {
                if (autoFocusManager != null) {
                    autoFocusManager.stopAutoFocus();
                }
                configManager.setTorch(camera, on);
                if (autoFocusManager != null) {
                    autoFocusManager.startAutoFocus();
                }
            }
        }
    }

    /**
     * Returns 5/9 of the given dimension, clamped to [min, max].
     */
    private static int findDesiredDimensionInRange(int dim, int min, int max) {
        // Example: 1920 * 5 / 9 = 1066 stays inside [240, 1200], while 300 * 5 / 9 = 166 is raised
        // to 240.
        int desired = dim * 5 / 9;
        if (desired < min) {
            return min;
        }
        if (desired > max) {
            return max;
        }
        return desired;
    }

    /**
     * Check if the camera is open.
     *
     * @return boolean
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }


}
