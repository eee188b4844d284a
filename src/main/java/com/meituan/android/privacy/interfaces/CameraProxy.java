package com.meituan.android.privacy.interfaces;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wraps an android.hardware.Camera. setCamera binds the instance and getCamera returns it.
 */
public interface CameraProxy {

    /**
     * Throws IOException when the preview surface cannot be attached.
     */
    void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    void setPreviewTexture(SurfaceTexture texture) throws IOException;

    void setCamera(Camera camera);

    Camera.Parameters getParameters();

    void setParameters(Camera.Parameters params);

    void setDisplayOrientation(int degrees);

    void setZoom(int zoom);

    void startPreview();

    void stopPreview();

    void setPreviewCallback(Camera.PreviewCallback cb);

    void setOneShotPreviewCallback(Camera.PreviewCallback cb);

    void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb);

    /**
     * Buffers are only used with setPreviewCallbackWithBuffer.
     */
    void addCallbackBuffer(byte[] callbackBuffer);

    void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                     Camera.PictureCallback jpeg);

    void autoFocus(Camera.AutoFocusCallback cb);

    void stopFaceDetection();

    void lock();

    /**
     * After release, only reconnect with a new Camera or setCamera makes the proxy usable again.
     */
    void release();

    void reconnect();

    void unlock();

    Camera getCamera();

    void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                     Camera.PictureCallback postview, Camera.PictureCallback jpeg);

    boolean enableShutterSound(boolean enabled);

    void cancelAutoFocus();

    /**
     * Opens the camera with the given id and holds it.
     */
    void openCamera(int cameraId) throws IllegalArgumentException;

    /**
     * Opens the first back-facing camera and holds it.
     */
    void openCamera() throws IllegalArgumentException;

    /**
     * Sets the proxy up for audio recording with the given audio source (the audio manager proxy).
     * The name is this build's choice.
     */
    void useForAudio(int audioSource);

    /**
     * Sets the proxy up for calendar access (the calendar proxy). The name is this build's choice.
     */
    void useForCalendar();
}
