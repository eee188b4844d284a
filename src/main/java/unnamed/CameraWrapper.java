/*
 * Implements CameraProxy by forwarding to one android.hardware.Camera kept in a field. The camera
 * gets into that field through setCamera, through openCamera(), which picks the first back-facing
 * camera and otherwise id 0, or through openCamera(int). Every forwarding method checks the field
 * for null first, so calls made before a camera is installed do nothing: getParameters then
 * returns null and enableShutterSound returns false. Both openCamera variants throw
 * IllegalArgumentException when the device reports no cameras. useForAudio and useForCalendar only
 * record a value in a field and never touch the camera.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meituan.android.privacy.interfaces.CameraProxy;

import java.io.IOException;

public class CameraWrapper implements CameraProxy {
    /**
     * The single camera that all forwarding methods use. It is null until setCamera or an
     * openCamera call fills it, and release() leaves it in place.
     */
    private Camera camera;
    private int audioSource;
    private boolean calendar;

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public Camera getCamera() {
        return this.camera;
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
        // Reads the field once into a local, so the null check and the call use the same reference
        // even if setCamera replaces it in between. The other forwarding methods repeat this
        // pattern.
        Camera camera = this.camera;
        if (camera != null) {
            camera.autoFocus(autoFocusCallback);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setPreviewTexture(surfaceTexture);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setCamera(Camera camera) {
        // Installs a camera opened elsewhere, or null to turn every forwarding call back into a
        // no-op. The camera held before is not released here.
        this.camera = camera;
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void addCallbackBuffer(byte[] bArr) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.addCallbackBuffer(bArr);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2, Camera.PictureCallback pictureCallback3) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.takePicture(shutterCallback, pictureCallback, pictureCallback2, pictureCallback3);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public boolean enableShutterSound(boolean z) {
        Camera camera = this.camera;
        if (camera != null) {
            return camera.enableShutterSound(z);
        }
        // With no camera held, the request is not applied and false is returned.
        return false;
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public Camera.Parameters getParameters() {
        Camera camera = this.camera;
        if (camera != null) {
            return camera.getParameters();
        }
        // Null here means no camera is held yet, so callers must check the result before editing
        // parameters.
        return null;
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void unlock() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.unlock();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void lock() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.lock();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void cancelAutoFocus() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setDisplayOrientation(int i) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setDisplayOrientation(i);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void openCamera(int i) throws IllegalArgumentException {
        // Overwrites the held reference with the newly opened camera. Nothing here releases a
        // camera that was held before.
        this.camera = openCameraById(i);
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(previewCallback);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setOneShotPreviewCallback(Camera.PreviewCallback previewCallback) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void stopPreview() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setParameters(Camera.Parameters parameters) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void openCamera() throws IllegalArgumentException {
        // Works like openCamera(int), but the id comes from findBackCamera.
        this.camera = findBackCamera();
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void release() {
        // Frees the underlying camera but keeps the reference, so later forwarding calls still
        // reach the released Camera object.
        Camera camera = this.camera;
        if (camera != null) {
            camera.release();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException {
        Camera camera = this.camera;
        if (camera != null) {
            camera.setPreviewDisplay(surfaceHolder);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2) {
        Camera camera = this.camera;
        if (camera != null) {
            camera.takePicture(shutterCallback, pictureCallback, pictureCallback2);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void startPreview() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Scans ids 0 to count-1 and stops at the first camera whose facing is 0; the loop index then
     * names that camera. Example: with id 0 front-facing and id 1 back-facing, the loop breaks at
     * i = 1 and camera 1 is opened. If no camera faces back, i ends equal to the count and camera
     * 0 is opened instead. A count of zero throws before any camera is opened.
     */
    private Camera findBackCamera() throws IllegalArgumentException {
        Camera open;
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        int i;
        for (i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            // facing 0 is the back-facing camera
            if (cameraInfo.facing == 0) {
                break;
            }
        }
        if (i >= numberOfCameras) {
            open = Camera.open(0);
        } else {
            open = Camera.open(i);
        }
        return open;
    }

    private Camera openCameraById(int i) throws IllegalArgumentException {
        // Only checks that at least one camera exists; the id itself is passed to Camera.open
        // unchecked.
        if (Camera.getNumberOfCameras() == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        return Camera.open(i);
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void setZoom(int zoom) {
        Camera camera = this.camera;
        if (camera != null) {
            // Read-modify-write of the whole parameter set: the zoom index is applied by writing
            // all parameters back. Camera.setParameters throws a RuntimeException if the device
            // rejects the values.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void stopFaceDetection() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopFaceDetection();
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void reconnect() {
        Camera camera = this.camera;
        if (camera != null) {
            try {
                // The checked IOException from reconnect is rethrown unchecked, because this
                // override declares no exception.
                camera.reconnect();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void useForAudio(int audioSource) {
        // Only records the value; no camera call is made.
        this.audioSource = audioSource;
    }

    @Override // com.meituan.android.privacy.interfaces.CameraProxy
    public void useForCalendar() {
        // Only sets a flag; the camera is not touched.
        this.calendar = true;
    }
}
