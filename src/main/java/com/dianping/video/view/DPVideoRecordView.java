/*
 * A full-screen camera preview built on the legacy android.hardware.Camera API. When the base view
 * reports its surface ready, it opens the camera selected by cameraId, sets preview and picture
 * sizes and focus for the current shooting mode, and streams preview frames through one reused
 * callback buffer to an optional FrameCallback. Zoom, exposure, flash and crop calls go through a
 * lazily built CapturePictureManager, and only while the camera is open. onPause cancels any
 * capture, then releases the recorder and the camera. The preview size sits in static fields that
 * every instance shares, and it is reported as the video size.
 */
package com.dianping.video.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import unnamed.CameraUtil;
import unnamed.CameraUtils;
import unnamed.CapturePictureManager;
import unnamed.LogManager;
import com.dianping.video.videofilter.gpuimage.Rotation;
import unnamed.StatusBarUtils2;
import unnamed.ThrowableUtils;

public class DPVideoRecordView extends DPVideoBaseView implements Camera.PreviewCallback {

    protected Camera camera;
    private MediaRecorder mediaRecorder;
    private CapturePictureManager cameraManager;
    private int audioSampleRate = 44100;
    private int audioChannelCount = 1;
    /**
     * Static, so every instance shares these values. Only setVideoCameraParams overwrites them
     * with the chosen preview size, and getVideoWidth/getVideoHeight read them back.
     */
    public static int previewWidth = 1280;
    public static int previewHeight = 720;

    /**
     * An exact width/height that choosePreviewSize picks ahead of any aspect-ratio search. A new
     * value applies at the next camera open.
     */
    private int expectWidth = 1280;
    private int expectHeight = 720;

    /**
     * Read only in openCamera: 0 applies the video parameters, and any other value applies the
     * picture parameters. A change takes effect at the next open.
     */
    private int shootingMode = 0;
    protected int cameraId;
    protected int rotationDegree = 0;
    private String videoPath;
    /**
     * These defaults lie outside the valid ranges of ±90 and ±180 degrees.
     */
    protected float latitude = 91f;
    protected float longitude = 181f;

    /**
     * Set by the first preview callback and cleared by releaseCamera. onDrawFrame draws only while
     * it is true.
     */
    private boolean frameAvailable;
    /**
     * Holds the result of the last initCamera and is cleared by releaseCamera. The zoom, exposure,
     * flash and crop calls check it together with camera.
     */
    private boolean cameraOpened = false;
    /**
     * Kept across opens so setPictureCameraParams can apply it, if supported, each time the camera
     * opens in picture mode.
     */
    private String flashMode="off";
    private Camera.Size frontCameraMaxSize;
    private byte[] previewBuffer;

    public DPVideoRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created once with the view and released in onPause.
        mediaRecorder = new MediaRecorder();
    }

    /**
     * 判断Size的宽高比是否接近指定比例
     */
    private boolean matchesAspectRatio(Camera.Size size, float ratio) {
        // A tolerance of 0.2 on width/height. Against 16/9 ≈ 1.778, 1280x768 (1.667, off by 0.111)
        // matches, while 4:3 sizes such as 1024x768 (1.333, off by 0.444) do not.
        return Math.abs(size.width / (float) size.height - ratio) < 0.2;
    }


    /**
     * Orders sizes by width alone, widest first. Collections.sort is stable, so sizes of equal
     * width keep their incoming order.
     */
    private class DescendingWidthComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            }
            return lhs.width > rhs.width ? -1 : 1;
        }
    }


    private class AscendingWidthComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            }
            return lhs.width > rhs.width ? 1 : -1;
        }
    }

    /**
     * Sorts the given list in place, then returns the widest size within the ratio tolerance. If
     * none matches, the loop finishes with matchIndex equal to the list size, so index 0, the
     * widest size overall, is returned. An empty list makes get(0) throw.
     */
    private Camera.Size choosePictureSize(List<Camera.Size> sizes, float ratio) {
        // Find the largest match.
        Collections.sort(sizes, new DescendingWidthComparator());
        int matchIndex = 0;
        for (Camera.Size size : sizes) {
            if (matchesAspectRatio(size, ratio)) {
                return sizes.get(matchIndex);
            }
            matchIndex++;
        }
        return sizes.get(matchIndex == sizes.size() ? 0 : matchIndex);
    }

    /**
     * First scans the unsorted list for an exact expectWidth x expectHeight match. Otherwise it
     * sorts ascending in place and returns the narrowest size that matches the ratio and is at
     * least minWidth wide, falling back to the narrowest size of all. Example: with sizes
     * 1920x1080, 640x360, 1280x720 and no exact match, 640x360 fails the width check and 1280x720
     * is returned.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).width == expectWidth && sizes.get(i).height == expectHeight) {
                return sizes.get(i);
            }
        }
        // Find the smallest match.
        Collections.sort(sizes, new AscendingWidthComparator());
        int matchIndex = 0;
        for (Camera.Size size : sizes) {
            if (matchesAspectRatio(size, ratio) && size.width >= minWidth) {
                return sizes.get(matchIndex);
            }
            matchIndex++;
        }
        return sizes.get(matchIndex == sizes.size() ? 0 : matchIndex);
    }

    public Camera.Size getFrontCameraMaxSize() {
        return frontCameraMaxSize;
    }

    /**
     * Sets the texture rotation before opening so it matches cameraId. The open result is stored
     * in cameraOpened, which the control methods check.
     */
    private boolean initCamera() {
        updateCameraRotation();
        Log.d(DPVideoRecordView.class.getSimpleName(), " CameraDisplayOrientation = " + CameraUtils.getDisplayOrientation((Activity) this.getContext(), cameraId));
        LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "initCamera start");
        boolean result = openCamera();
        LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "initCamera end ; result = " + result);
        Log.d("initcamera", "old camera api    " + result);
        cameraOpened = result;
        return result;
    }

    /**
     * The steps run in order: open, check the surface, set parameters for the mode, set display
     * orientation, attach the texture, queue the buffer, register the callback, start the preview.
     * Any exception returns false. A camera that opened before a failure stays in the field, so
     * releaseCamera still frees it.
     */
    protected boolean openCamera() {
        LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "init camera");
        try {
            camera = Camera.open(cameraId);
            if (camera == null || surfaceTexture == null) {
                LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "status error ; " +
                        "camera is not null : " + (camera == null) + " ; " +
                        "mSurfaceTexture is not null : " + (surfaceTexture == null));
                return false;
            }
            if (shootingMode == 0) {
                setVideoCameraParams();
            } else {
                setPictureCameraParams();
            }
            camera.setDisplayOrientation(CameraUtils.getDisplayOrientation((Activity) this.getContext(), cameraId));
            camera.setPreviewTexture(surfaceTexture);
            Camera.Parameters params = CameraUtils.getParametersSafe(camera);
            // Parameters are read back after they are set, so the buffer is sized from the preview
            // size the camera actually holds.
            if (params != null && (previewBuffer == null || previewBuffer.length != params.getPreviewSize().width * params.getPreviewSize().height * 3 / 2)) {
                // Sized for one preview frame at 12 bits per pixel, the default preview format's
                // layout: 1280x720 gives 1280*720*3/2 = 1,382,400 bytes. It is reallocated only
                // when the preview size changes and otherwise reused by later opens.
                previewBuffer = new byte[params.getPreviewSize().width * params.getPreviewSize().height * 3 / 2];
            }
            // Only one buffer is queued. onPreviewFrame hands it back after each frame, and
            // without that hand-back no further frames arrive.
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "e = " + ThrowableUtils.getStackTraceString(e));
        }
        return false;
    }


    /**
     * The camera opens only once the base view's surface is ready, because openCamera fails while
     * surfaceTexture is null.
     */
    @Override
    protected void onSurfaceInit() {
        initCamera();
    }

    /**
     * A failing stopPreview does not stop the release. Dropping cameraManager forces the next
     * getCameraManager call to build a fresh manager for the next camera. cameraOpened is cleared
     * even when no camera is held.
     */
    protected void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            frameAvailable = false;
            try {
                camera.setPreviewCallback(null);
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraManager = null;
            Log.d("DPVideoRecordView", "releaseCamera");
        }
        cameraOpened = false;
    }


    /**
     * Preview size comes from choosePreviewSize: the expected size if the camera supports it, else
     * the narrowest 16:9 size at least 1280 wide. Picture size is the widest 16:9 size.
     * Continuous-picture focus is preferred over auto. The static preview fields are left
     * unchanged here.
     */
    protected void setPictureCameraParams() {
        if (camera != null) {
            Camera.Parameters params = CameraUtils.getParametersSafe(camera);
            if(params == null){
                LogManager.getInstance().onMemberAdded(DPVideoRecordView.class,"setPictureCameraParams fail ,params is null");
                return ;
            }
            List<Camera.Size> supportPreviewSizes = params.getSupportedPreviewSizes();
            List<Camera.Size> picSizeList = params.getSupportedPictureSizes();
            Camera.Size previewSize = choosePreviewSize(supportPreviewSizes, (float) 16 / 9, 1280);
            Camera.Size pictureSize = choosePictureSize(picSizeList, (float) 16 / 9);
            int pictureWidth = pictureSize.width;
            int pictureHeight = pictureSize.height;
            params.setPreviewSize(previewSize.width, previewSize.height);
            params.setPictureSize(pictureWidth, pictureHeight);
            Log.d("DPVideoRecordView", String.format("picture previewSize Width %d Height %d", pictureWidth, pictureHeight));

            if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if(params.getSupportedFlashModes()!=null && params.getSupportedFlashModes().contains(flashMode)){
                params.setFlashMode(flashMode);
            }
            CameraUtils.setParametersSafe(camera, params);
        }
    }

    /**
     * Logs every supported preview size, picture size, frame rate and fps range, then configures
     * the camera for video.
     */
    private void setVideoCameraParams() {
        if (camera != null) {
            Camera.Parameters params = CameraUtils.getParametersSafe(camera);
            if(params == null){
                LogManager.getInstance().onMemberAdded(DPVideoRecordView.class,"setVideoCameraParams fail ,params is null");
                return ;
            }
            List<Camera.Size> supportPreviewSizes = params.getSupportedPreviewSizes();
            for (Camera.Size supportPreviewSize : supportPreviewSizes) {
                Log.d("supportPreviewSize",
                        "width :" + supportPreviewSize.width
                                +
                                "    height : " + supportPreviewSize.height
                                +
                                "    rate  :" + supportPreviewSize.width * 1.0f
                                / supportPreviewSize.height);
            }
            List<Camera.Size> supportPreviewSizes1 = params.getSupportedPictureSizes();
            for (Camera.Size supportPreviewSize1 : supportPreviewSizes1) {
                Log.d("supportPictureSize",
                        "width :" + supportPreviewSize1.width
                                +
                                "    height : " + supportPreviewSize1.height
                                +
                                "    rate  :" + supportPreviewSize1.width * 1.0f
                                / supportPreviewSize1.height);
            }
            for (Integer supportedFrameRate : params.getSupportedPreviewFrameRates()) {
                Log.d("DPVideoRecordView", "preview frame rate:" + supportedFrameRate);
            }
            List<int[]> fpsList = params.getSupportedPreviewFpsRange();
            for (int i = 0; i < fpsList.size(); i++) {
                int[] fpsArray = fpsList.get(i);
                Log.d("DPVideoRecordView", "==============================");
                for (int f = 0; f < fpsArray.length; f++) {
                    Log.d("DPVideoRecordView", "preview fps:" + fpsArray[f]);
                }
            }


            Camera.Size pictureSize;
            Camera.Size previewSize = choosePreviewSize(supportPreviewSizes, (float) 16 / 9, 1280);
            // The picture size also uses choosePreviewSize, so it follows the same rule: exact
            // expected size, else the narrowest 16:9 size at least 1280 wide.
            pictureSize = choosePreviewSize(supportPreviewSizes1, (float) 16 / 9, 1280);
            // Published to the statics so getVideoWidth/getVideoHeight match the live preview.
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            int pictureWidth = pictureSize.width;
            int pictureHeight = pictureSize.height;
            params.setPreviewSize(previewWidth, previewHeight);
            params.setPictureSize(pictureWidth, pictureHeight);
            Log.d("DPVideoRecordView", String.format("PreviewSize Width %dx Height %d", pictureWidth, pictureHeight));
            if (params.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (params.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
            }
            CameraUtils.setParametersSafe(camera, params);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The error listener is detached before release. The field is nulled only when release
     * succeeds, and later calls return early once it is null.
     */
    private void releaseRecorder() {
        if (mediaRecorder == null)
            return;
        mediaRecorder.setOnErrorListener(null);
        try {
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocation(float lat, float lon) {
        latitude = lat;
        longitude = lon;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
    }

    public void setShootingMode(int mode) {
        shootingMode = mode;
    }

    public String getRecordVideoPath() {
        return videoPath;
    }

    /**
     * Built lazily with the application context. Every call rebinds the current camera (which may
     * be null), the screen size as preview size, and cameraId, so callers always get a manager
     * tied to whatever camera is current.
     */
    public CapturePictureManager getCameraManager() {
        if (cameraManager == null) {
            cameraManager = new CapturePictureManager(this.getContext().getApplicationContext());
        }
        cameraManager.setCamera(camera);
        cameraManager.setPreviewSize(StatusBarUtils2.getScreenWidth(this.getContext()), StatusBarUtils2.getScreenHeight(this.getContext()));
        cameraManager.setCameraId(cameraId);
        return cameraManager;
    }

    public interface FrameCallback {
        void onFrame(byte[] data);
    }

    private FrameCallback frameCallback;


    /**
     * onFrame receives the single preview buffer. That buffer is re-queued right after onFrame
     * returns and the next frame overwrites it, so a callback that keeps the data has to copy it.
     */
    public void setPreviewCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    /**
     * Until the first preview frame arrives, the texture is only latched and nothing is drawn. A
     * RuntimeException from updateTexImage is logged and not rethrown.
     */
    @Override
    public void onDrawFrame(GL10 unused) {
        if (frameAvailable) {
            super.onDrawFrame(unused);
        } else {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
                LogManager.getInstance().onMemberRemoved(DPVideoRecordView.class, ThrowableUtils.getStackTraceString(e));
            }
        }
    }

    /**
     * Any pending capture is cancelled while the camera still exists. After that, the recorder and
     * then the camera are released.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (camera != null || !cameraOpened) {
            getCameraManager().cancelCapture();
        }
        releaseRecorder();
        LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "releaseCamera start");
        releaseCamera();
        LogManager.getInstance().onFieldChanged(DPVideoRecordView.class, "DPVideoRecordView", "releaseCamera end");
    }

    public void setPictureRotationDegree(int degree) {
        getCameraManager().setOrientation(degree);
    }

    /**
     * The buffer goes back to the field camera, not the parameter. After releaseCamera nulls the
     * field, late frames are not re-queued.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        frameAvailable = true;
        if (frameCallback != null) {
            frameCallback.onFrame(data);
        }
        if (this.camera != null) {
            this.camera.addCallbackBuffer(data);
        }
    }

    /**
     * A back camera gets 90 degrees, or 270 when CameraUtil reports reversed rotation. A front
     * camera gets 270. Any other id leaves rotation unchanged.
     */
    private void updateCameraRotation() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            rotation = Rotation.ROTATION_90;

            if (CameraUtil.isRotationReversed()) {
                rotation = Rotation.ROTATION_270;
            }
        } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = Rotation.ROTATION_270;
        }
    }

    /**
     * Returns 0 while no camera is open.
     */
    public float getExposureCommpensation() {
        if (camera != null && cameraOpened) {
            return getCameraManager().getExposureRatio();
        }
        return 0;
    }

    /**
     * Clamps to [0, 1] before passing it on: 1.5 becomes 1 and -0.2 becomes 0. The call is ignored
     * while the camera is closed.
     */
    public void setExposureCompensation(float ratio) {
        if (camera != null && cameraOpened) {
            if (ratio > 1) ratio = 1;
            else if (ratio < 0) ratio = 0;
            getCameraManager().setExposureRatio(ratio);
        }
    }

    /**
     * Returns 0 while no camera is open.
     */
    public float getZoom() {
        if (camera != null && cameraOpened) {
            return getCameraManager().getZoomRatio();
        }
        return 0;
    }

    /**
     * The ratio is passed on unclamped, and the call is ignored while the camera is closed.
     */
    public void setZoom(float ratio) {
        if (camera != null && cameraOpened) {
            getCameraManager().setZoom(ratio);
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * The mode is stored even while closed, so the next picture-mode open applies it.
     */
    public void setFlashMode(String mode){
        flashMode = mode;
        if(camera!=null && cameraOpened){
            getCameraManager().setFlashMode(mode);
        }
    }

    /**
     * Ignored while the camera is closed. The margins are passed on in the order top, bottom,
     * left, right.
     */
    public void setPicSize(int itemWidth, int itemHeight, int marginTop, int marginBottom, int marginLeft, int marginRight) {
        if(camera!=null && cameraOpened){
            getCameraManager().setCropRect(itemWidth,itemHeight,marginTop,marginBottom,marginLeft,marginRight);
        }
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        super.setSurfaceSize(width, height);
    }

    /**
     * Takes effect only at the next choosePreviewSize call, that is, the next camera open.
     */
    public void setExpectSize(int width, int height){
        expectWidth = width;
        expectHeight = height;
    }

    @Override
    protected int getVideoWidth() {
        return previewWidth;
    }

    @Override
    protected int getVideoHeight() {
        return previewHeight;
    }

    /**
     * Null or empty paths are ignored, so the previous path is kept.
     */
    public void setVideoPath(String recordVideoPath) {
        if (TextUtils.isEmpty(recordVideoPath)) {
            return;
        }
        videoPath = recordVideoPath;
    }

    public void setParams(int channelCount, int sampleRate) {
        audioChannelCount = channelCount;
        audioSampleRate = sampleRate;
    }

    /**
     * Ignored while the camera is closed.
     */
    public void setPicSizeRate(float aspectRatio) {
        if(camera!=null && cameraOpened){
            getCameraManager().setAspectRatio(aspectRatio);
        }
    }
}
