// Stand-in for the MSI camera engine view (BaseCameraView, whose camera implementations, the
// Camera1/Camera2 back ends of CameraViewImpl, stand nowhere in the tree): the camera is a device
// and none is opened on this host. The view is a plain frame; starting it reports a mount error
// to its callbacks (CameraNormalView publishes it as its mount-error event), the camera lists and
// sizes are empty, the zoom stays 0, recording does not start and taking a picture fails with
// CAMERA_NOT_READY. The settings are kept.
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.content.Context;
import android.media.CamcorderProfile;
import android.widget.FrameLayout;

import com.meituan.msi.api.component.camera.cameralmode.TakePictureException;
import com.meituan.msi.api.component.camera.cameralmode.options.AspectRatio;
import com.meituan.msi.api.component.camera.cameralmode.options.Size;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseCameraView extends FrameLayout {

    /** Hears what the camera does. */
    public abstract static class Callback {
        public void onCameraReady(BaseCameraView cameraView, int maxZoom) {
        }

        public void onPreviewFrame(BaseCameraView cameraView, byte[] data, int width, int height, int orientation) {
        }

        public void onLightSensor(BaseCameraView view, boolean isDeepDark) {
        }

        public void onMountError(BaseCameraView view) {
        }

        public void onPictureTaken(BaseCameraView cameraView, byte[] data, int width, int height) {
        }

        public void onRecordingStart(BaseCameraView cameraView, String outputFile, int videoWidth, int videoHeight) {
        }

        public void onRecordingEnd(BaseCameraView cameraView) {
        }

        public void onRecordingStopped(BaseCameraView cameraView, String outputFile, int width, int height) {
        }
    }

    private final String sceneToken;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private int facing;
    private int flash;
    private float zoom;
    private Size pictureSize;
    private String cameraId;
    private AspectRatio aspectRatio = AspectRatio.DEFAULT_ASPECT_RATIO;
    private float exposureCompensation;
    private boolean autoFocus;
    private int whiteBalance;
    private boolean lightSensor;
    private String resolution;
    private boolean scanning;

    public BaseCameraView(Context context, String sceneToken) {
        super(context);
        this.sceneToken = sceneToken;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Opens the camera: there is none, so each callback hears a mount error. */
    public void start() {
        for (Callback callback : callbacks) {
            callback.onMountError(this);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void restartPreview() {
    }

    public boolean isCameraOpened() {
        return false;
    }

    /** Takes a picture: no camera is open, so it fails at once. */
    public void takePicture(TakePhotoParam param) {
        throw new TakePictureException(TakePictureException.ExceptionType.CAMERA_NOT_READY, "camera is not open");
    }

    /** Starts recording: no camera is open, so it does not start. */
    public boolean record(String sceneToken, String outputPath, int maxDurationSeconds, int maxFileSize,
                          boolean enableAudio, CamcorderProfile profile, int rotation, int scanMode) {
        return false;
    }

    public void stopRecording() {
    }

    public List<Properties> getCameraIds() {
        return new ArrayList<>();
    }

    public List<Size> getAvailablePictureSizes(AspectRatio ratio) {
        return Collections.emptyList();
    }

    public List<AspectRatio> getSupportedAspectRatios() {
        return Collections.emptyList();
    }

    public int getCameraOrientation() {
        return 0;
    }

    public int getMaxZoom() {
        return 0;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /** Sets the zoom as level of maxZoom. */
    public void setZoomLevel(int level, int maxZoom) {
        this.zoom = maxZoom <= 1 ? 0 : (level - 1f) / (maxZoom - 1f);
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setPictureSize(Size pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio != null) {
            this.aspectRatio = aspectRatio;
        }
    }

    public void setExposureCompensation(float exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setWhiteBalance(int whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public void setLightSensor(boolean lightSensor) {
        this.lightSensor = lightSensor;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }
}
