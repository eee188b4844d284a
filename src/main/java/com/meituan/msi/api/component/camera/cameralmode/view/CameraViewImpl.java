/*
 * Defines the abstract contract that a concrete camera engine fills in for the camera view. That
 * contract covers opening and releasing the device, preview settings, photo capture, video
 * recording and scanning state, plus queries for sizes, zoom, flash and focus. Each engine keeps
 * three collaborators, fixed at construction. A CameraCallback carries opening, closing, focus,
 * pictures, preview frames, recording progress and error codes back to the owner. The Preview is
 * the surface it renders into, and the third is a listener supplied by the owning view.
 */
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.text.TextUtils;
import android.view.View;

import com.meituan.msi.api.component.camera.cameralmode.options.AspectRatio;
import com.meituan.msi.api.component.camera.cameralmode.options.Size;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;

public abstract class CameraViewImpl {

    protected final CameraCallback callback;

    protected final Preview preview;

    protected final BaseCameraView.Listener listener;

    /**
     * Stays null until setCameraId receives a non-empty id.
     */
    protected String cameraId;

    /**
     * Events flow one way, from the engine to its owner. onPictureTaken carries the picture bytes
     * with rotation and orientation values, and onFramePreview carries preview frames with their
     * width and height.
     */
    interface CameraCallback {
        void onCameraOpened();

        void onCameraClosed();

        void onFocusChanged(boolean isFocused);

        void onPictureTaken(byte[] data, int rotate, int orientation);

        void onFramePreview(byte[] data, int width, int height, int orientation);

        void onVideoStarted();

        void onVideoSaved(String videoPath, int width, int height);

        void onVideoRecorded(String videoPath, int width, int height);

        void onError(int errCode);
    }

    CameraViewImpl(CameraCallback callback, Preview preview, BaseCameraView.Listener listener) {
        this.callback = callback;
        this.preview = preview;
        this.listener = listener;
    }

    /**
     * A null or empty id is ignored, so a previously chosen camera stays selected instead of being
     * cleared.
     */
    void setCameraId(String cameraId) {
        if (!TextUtils.isEmpty(cameraId)) {
            this.cameraId = cameraId;
        }
    }

    abstract void setAutoFocus(boolean autoFocus);

    abstract void setFacing(int facing);

    abstract void setDisplayOrientation(int displayOrientation);

    abstract void setZoom(float zoom);

    abstract void setFlashMode(int flash);

    abstract void setFocusPoint(float x, float y);

    abstract void setExposureCompensation(int step);

    abstract void setPreviewScale(float scale);

    abstract void setAutoZoom(boolean autoZoom);

    abstract void setPreviewSize(Size size);

    abstract boolean isStarted();

    public abstract void start();

    public abstract void release();

    abstract void setCaptureEnabled(boolean enabled);

    /**
     * Implementations may throw any Exception, so callers must handle a failed capture themselves.
     */
    abstract void takePhoto(TakePhotoParam param) throws Exception;

    /**
     * Returns whether recording began. The output path, an image path, rotation values, facing and
     * the CamcorderProfile all come from the caller.
     */
    abstract boolean startRecording(String filePath, String imgPath, int displayRotation, int scanMode,
            boolean needCapture, CamcorderProfile profile, int facing, int sensorRotation);

    abstract void stopRecording();

    public abstract void stop();

    abstract void setMuted(boolean muted);

    abstract boolean setAspectRatio(AspectRatio ratio);

    abstract AspectRatio getAspectRatio();

    abstract void setOrientation(int orientation);

    abstract int getSensorOrientation();

    abstract boolean isCameraOpen();

    abstract Set<AspectRatio> getSupportedAspectRatios();

    abstract SortedSet<Size> getSupportedSizes(AspectRatio ratio);

    public abstract Size getPictureSize();

    abstract String getCameraId();

    abstract int getFlashMode();

    abstract float getZoom();

    abstract void setPictureFormat(String format);

    abstract int getFacing();

    abstract int getDisplayOrientationValue();

    abstract float getScaleFactor();

    abstract Size getPreviewSize();

    abstract boolean isRecording();

    abstract List<Properties> getCameraProperties();

    abstract void setOutputPath(String path);

    abstract boolean isAutoFocus();

    abstract void setScaleFactor(float scaleFactor);

    abstract boolean isScanning();

    abstract void setScanning(boolean scanning);

    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture);

    public abstract ArrayList<int[]> getFocusAreas();

    abstract int getFrameCount();

    abstract float getFocusDistance();

    abstract boolean isFocusLocked();

    /**
     * @return The {@link View} of the preview.
     */
    View getPreviewView() {
        // Delegates to the Preview fixed at construction, so the view is whatever that surface
        // implementation exposes.
        return preview.getView();
    }
}
