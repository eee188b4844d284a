/*
 * Embeds a camera preview that serves camera API calls and turns camera state callbacks into
 * published events tagged with viewId. API calls such as photo capture and recording store their
 * callbacks in fields or a queue. The base view then reports back through the registered
 * CameraStateListener, which answers those callbacks and publishes events. Photo requests are
 * paired with results first in, first out. A start-record callback waits for onRecordingStart, and
 * a stop-record request waits for onRecordingStopped. Parameters flow through applyParams, touches
 * feed optional tap and pinch detectors, and page pause and resume pause and restart the camera.
 */
package com.meituan.msi.api.component.camera.cameralmode;

import android.content.Context;
import android.content.res.Resources;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.component.camera.CameraApi;
import com.meituan.msi.api.component.camera.CameraParam;
import com.meituan.msi.api.component.camera.cameralmode.event.CameraMountErrorEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.CameraOnErrorEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.CameraOrientationEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.LightSensorEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.RecordingEndEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.RecordingStartEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.SendZoomEvent;
import com.meituan.msi.api.component.camera.cameralmode.event.TouchEvent;
import com.meituan.msi.api.component.camera.cameralmode.options.AspectRatio;
import com.meituan.msi.api.component.camera.cameralmode.options.Size;
import com.meituan.msi.api.component.camera.cameralmode.param.CheckIfVideoIsValidParam;
import com.meituan.msi.api.component.camera.cameralmode.param.CheckIfVideoIsValidResp;
import com.meituan.msi.api.component.camera.cameralmode.param.GetAvailablePictureSizeeResponse;
import com.meituan.msi.api.component.camera.cameralmode.param.GetCameraIdsResponse;
import com.meituan.msi.api.component.camera.cameralmode.param.GetSupportedRatiosResp;
import com.meituan.msi.api.component.camera.cameralmode.param.HasTorchResp;
import com.meituan.msi.api.component.camera.cameralmode.param.SetZoomParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StartRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StartRecordResp;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordResp;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoResponse;
import com.meituan.msi.api.component.camera.cameralmode.view.BaseCameraView;
import com.meituan.msi.api.component.camera.event.CameraReadyEvent;
import com.meituan.msi.api.component.camera.event.CameraStopEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AbstractTaskListener;
import unnamed.ApiCallback;
import unnamed.AppContextHolder2;
import unnamed.CameraFacing;
import unnamed.CameraParamApplier;
import unnamed.CameraParamUpdatable;
import unnamed.EmptyHolder2;
import unnamed.EventDispatcher5;
import unnamed.FileUtils5;
import unnamed.FilePathResolver;
import unnamed.FlashMode;
import unnamed.LogUtil;
import unnamed.MsiExecutors;
import unnamed.StopRecordTask;
import unnamed.TakePhotoTask2;

public class CameraNormalView extends BaseCameraView implements CameraParamUpdatable, CameraParamApplier {

    /**
     * Listener registered in the constructor; base view events reach this class only through it.
     */
    private final BaseCameraView.Callback stateListener;

    protected EventDispatcher5 eventDispatcher;

    protected FilePathResolver pathResolver;
    private PageLifecycleListener pageLifecycleCallback;

    protected ApiCallback extraHelper;
    /**
     * Start flags read by startPreviewIfNeeded. pendingStart begins true, so the first window
     * attach starts the camera, and both flags are cleared before starting so later attaches skip
     * it.
     */
    private boolean pendingRestart = false;
    private boolean pendingStart = true;
    /**
     * Gesture switches. Detectors are created lazily on the first enable and kept afterwards, so
     * onTouchEvent must check the flag as well as the detector.
     */
    private boolean nativeZoomEnabled = false;
    private boolean touchDetectEnabled = false;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Last published display orientation; -1 matches no real rotation, so the first preview frame
     * always publishes when a dispatcher exists.
     */
    private int lastOrientation = -1;

    /**
     * Pending start-record callback, answered and cleared in onRecordingStart.
     */
    private CameraApi.ApiCallback startRecordCallback;
    /**
     * Pending stop request, one at a time; onRecordingStopped hands both fields to a background
     * task and clears them.
     */
    private CameraApi.ApiCallback stopRecordCallback;
    private StopRecordParam stopRecordParam;

    // takePhoto
    private Queue<CameraApi.ApiCallback> pendingPhotoCallbacks = new ConcurrentLinkedQueue<>();
    /**
     * Photo requests in arrival order, plus their params keyed by callback. onPictureTaken polls
     * the oldest callback and removes its params, so both structures must gain and lose entries
     * together.
     */
    private Map<CameraApi.ApiCallback, TakePhotoParam> pendingPhotoParams = new ConcurrentHashMap<>();

    /**
     * Id copied into every event; stays -1 when the param has no originViewId.
     */
    private int viewId = -1;

    /**
     * Parses originViewId as an integer when it is non-empty; a non-numeric value throws
     * NumberFormatException. Registers the state listener so camera callbacks become events.
     */
    public CameraNormalView(Context context, CameraParam param, FilePathResolver pathResolver,
                            EventDispatcher5 eventDispatcher, ApiCallback extraHelper) {
        super(context, param._mt.sceneToken);
        if (!TextUtils.isEmpty(param.originViewId)) {
            this.viewId = Integer.valueOf(param.originViewId);
        }
        this.pathResolver = pathResolver;
        this.eventDispatcher = eventDispatcher;
        this.extraHelper = extraHelper;
        stateListener = new CameraStateListener();
        addCallback(stateListener);
    }

    /**
     * Maps a sensor orientation in degrees to a display rotation. The front camera adds the
     * angles; the back camera subtracts them and adds 180 for sideways orientations. Example: back
     * camera with cameraOrientation 90 and orientation 90 gives 90 - 90 + 180 = 180; front camera
     * with 270 and 90 gives 360 % 360 = 0.
     */
    public static int computeDisplayRotation(int orientation, int cameraId, int cameraOrientation) {
        if (cameraId == CameraFacing.FRONT.getCode()) {
            return (cameraOrientation + orientation) % 360;
        } else {
            int rotation = isSidewaysOrientation(orientation) ? 180 : 0;
            // Java's % keeps the sign, so the extra + 360 and second % 360 keep the result
            // non-negative. Example: cameraOrientation 0 with orientation 180 gives -180 % 360 =
            // -180, then 180.
            return ((cameraOrientation - orientation + rotation) % 360 + 360) % 360;
        }
    }

    private static boolean isSidewaysOrientation(int orientation) {
        return orientation == 90 || orientation == 270;
    }

    /**
     * Builds a tap event at the raw screen position converted to dp; viewId fills both id
     * arguments.
     */
    private void sendTouchEvent(MotionEvent event, boolean doubleTap) {
        TouchEvent.TouchOrigin touchOrigin = new TouchEvent.TouchOrigin();
        touchOrigin.x = pxToDp(event.getRawX());
        touchOrigin.y = pxToDp(event.getRawY());

        TouchEvent touchEvent = new TouchEvent(viewId, doubleTap, touchOrigin, viewId);
        eventDispatcher.publishData(touchEvent.getEventName(), touchEvent);
    }

    /**
     * Tap listener; it reports single and double taps only when a dispatcher exists, and always
     * consumes them.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (eventDispatcher != null) {
                sendTouchEvent(e, false);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (eventDispatcher != null) {
                sendTouchEvent(e, true);
            }
            return true;
        }
    };

    /**
     * Pinch listener; the begin callback and each scale step both adjust zoom by the step's
     * factor, and the end callback does nothing.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            applyScaleZoom(detector.getScaleFactor());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            applyScaleZoom(detector.getScaleFactor());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    /**
     * Maps each known capture error type to its own internal error code. Any other type, including
     * CAMERA_NOT_RUNNING, falls through to the generic code that takePhoto also uses for
     * non-capture failures.
     */
    private ApiError toApiError(TakePictureException exception) {
        switch (exception.getErrorType()) {
            case TakePictureException.ExceptionType.CAMERA_NOT_READY:
                return ApiError.internalError(20001);
            case TakePictureException.ExceptionType.TAKE_PICTURE_FAILED:
                return ApiError.internalError(20004);
            case TakePictureException.ExceptionType.IS_CAPTURING:
                return ApiError.internalError(20003);
            case TakePictureException.ExceptionType.IS_RECORDING:
                return ApiError.internalError(20006);
            case TakePictureException.ExceptionType.NOT_PREVIEW:
                return ApiError.internalError(20010);
        }
        return ApiError.internalError(57998);
    }

    /**
     * Adds the pinch step's factor minus one to the current normalized zoom, clamps it to [0, 1]
     * in the direction of travel, then publishes the new zoom. Examples: zoom 0.5 with factor 1.2
     * gives 0.7; zoom 0.9 with factor 1.3 gives 1.2, clamped to 1.0; zoom 0.1 with factor 0.8
     * gives -0.1, clamped to 0.
     */
    private void applyScaleZoom(float scaleFactor) {
        float orinZoom = getZoom();
        float newZoom = orinZoom + scaleFactor - 1.0f;
        if (newZoom > orinZoom) {
            newZoom = Math.min(newZoom, 1.0f);
        } else {
            newZoom = Math.max(newZoom, 0.0f);
        }
        setZoom(newZoom);
        SendZoomEvent event = new SendZoomEvent(viewId);
        event.zoom = newZoom;
        if (eventDispatcher != null) {
            eventDispatcher.publishData(event.getEventName(), event);
        }
    }

    /**
     * Divides pixels by display density and truncates, e.g. 301 px at density 3.0 gives 100 dp.
     */
    private int pxToDp(float px) {
        Resources resources = getResources();
        resources.getConfiguration();
        float dpi = resources.getDisplayMetrics().density;
        return (int) (px / dpi);
    }


    /**
     * Answers with sizes for the default aspect ratio only, each in its string form.
     */
    public void getPictureSizes(CameraApi.ApiCallback callback) {
        GetAvailablePictureSizeeResponse response = new GetAvailablePictureSizeeResponse();
        response.pictureSizes = new ArrayList<>();
        for (Size size : getAvailablePictureSizes(AspectRatio.DEFAULT_ASPECT_RATIO)) {
            response.pictureSizes.add(size.toString());
        }
        callback.onSuccess(response);
    }

    /**
     * Each Properties entry needs an "id" and a numeric "type"; Integer.valueOf throws on a
     * missing or non-numeric type before the callback is reached.
     */
    public void getCameraIds2(CameraApi.ApiCallback callback) {
        List<Properties> cameraIds = getCameraIds();
        GetCameraIdsResponse response = new GetCameraIdsResponse();
        response.devices = new ArrayList<>();
        for (Properties property : cameraIds) {
            GetCameraIdsResponse.CameraIdInfo info = new GetCameraIdsResponse.CameraIdInfo();
            info.id = property.getProperty("id");
            info.type = Integer.valueOf(property.getProperty("type"));
            response.devices.add(info);
        }
        callback.onSuccess(response);
    }

    public void getSupportedRatios(CameraApi.ApiCallback callback) {
        GetSupportedRatiosResp ratiosResp = new GetSupportedRatiosResp();
        ratiosResp.supportedRatios = new ArrayList<>();
        for (AspectRatio ratio : getSupportedAspectRatios()) {
            ratiosResp.supportedRatios.add(ratio.toString());
        }
        callback.onSuccess(ratiosResp);
    }

    public void hasTorch(CameraApi.ApiCallback callback) {

        // Checks the system-wide flash feature, not the camera currently selected.
        boolean hasFlash = getContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");

        HasTorchResp hasTorchResp = new HasTorchResp();
        hasTorchResp.hasTorch = hasFlash;
        callback.onSuccess(hasTorchResp);
    }

    /**
     * Stores the callback first because success is reported later, from onRecordingStart. This
     * method itself only reports failures: a null param, an IOException, or record() returning
     * false.
     */
    public void startRecord(StartRecordParam param, CameraApi.ApiCallback<StartRecordResp> callback) {
        startRecordCallback = callback;
        if (param == null || param._mt == null) {
            callback.onFail("param or param._mt is null", ApiError.internalError(29999));
            return;
        }
        try {
            String fileName = pathResolver.createFileName(FileUtils5.randomName(".mp4"), 0);
            File videoFile = new File(FileUtils5.joinPath(new File(pathResolver.getTempDir()), fileName));
            // Timeout rule: positive values are capped at 1800, and zero or negative values fall
            // back to 30. For example, 2000 becomes 1800 and 0 becomes 30.
            int timeout = -1;
            if (param.timeout > 0) {
                timeout = Math.min(param.timeout, 1800);
            } else {
                timeout = 30;
            }
            int rotation = 0;
            if (param._mt != null) {
                rotation = param._mt.orientation;
            }
            //默认开启音频
            boolean enableAudio = true;
            if (param._mt != null) {
                enableAudio = !param._mt.mute;
            }

            // Quality comes from _mt.quality in both branches; the flag only changes the fallback
            // profile constant.
            CamcorderProfile profile;
            if (FileUtils5.isCameraZoomFixEnabled()) {
                profile = CamcorderProfile.get(param._mt != null ? param._mt.quality : CamcorderProfile.QUALITY_1080P);
            } else {
                profile = CamcorderProfile.get(param._mt != null ? param._mt.quality : CamcorderProfile.QUALITY_HIGH);
            }

            // A false return means recording did not start, so the stored callback fails at once.
            if (!record(param._mt.sceneToken, videoFile.getAbsolutePath(), timeout, -1, enableAudio, profile, rotation, -1)) {
                startRecordCallback.onFail("Starting video recording failed. Another recording might be in progress.", ApiError.invalidParam(10001));
            }
        } catch (IOException e) {
            callback.onFail(e.getMessage(), ApiError.internalError(57998));
        }

    }

    /**
     * The result arrives through onRecordingStopped; calling again before that event replaces the
     * stored param and callback.
     */
    public void stopRecord(StopRecordParam param, CameraApi.ApiCallback<StopRecordResp> callback) {
        stopRecordParam = param;
        stopRecordCallback = callback;
        stopRecording();
    }

    /**
     * Facing and flash are always set from their strings. Within _mt, pictureSize "None" clears
     * the picture size and other values are parsed, cameraId is applied only when present, and the
     * remaining options are applied as given. A null param changes nothing.
     */
    public void applyParams(CameraParam param) {
        if (param == null) {
            return;
        }
        setFacing(CameraFacing.fromString(param.devicePosition).getCode());
        setFlash(FlashMode.fromString(param.flash).getCode());
        CameraParam.MtParam mtParam = param._mt;
        if (mtParam != null) {
            if (mtParam.pictureSize != null) {
                setPictureSize("None".equals(param._mt.pictureSize) ? null : Size.parse(param._mt.pictureSize));
            }
            if (mtParam.cameraId != null) {
                setCameraId(param._mt.cameraId);
            }
            setAspectRatio(AspectRatio.parse(param._mt.ratio));
            setNotifyDeviceOrientation(param._mt.notifyDeviceOrientation);
            setExposureCompensation(param._mt.exposure);
            setAutoFocus(param._mt.autoFocus);
            setZoom(param._mt.zoom);
            setUseNativeZoom(param._mt.useNativeZoom);
            setWhiteBalance(param._mt.whiteBalance);
            setShouldDetectTouches(param._mt.touchDetectorEnabled);
            setLightSensor(param._mt.getEnableLightSensor());
        }
    }

    @Override
    public boolean updateCameraParam(CameraParam param) {
        if (param.resolution != null) {
            setResolution(param.resolution);
        }
        applyParams(param);
        return true;
    }

    @Override
    public AbstractTaskListener getPageLifecycleCallback() {
        if (pageLifecycleCallback == null) {
            pageLifecycleCallback = new PageLifecycleListener();
        }
        return pageLifecycleCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.log("CameraView: onAttachedToWindow");
        startPreviewIfNeeded();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (nativeZoomEnabled && scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }
        if (touchDetectEnabled && gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The detector is built only when switching from off to on; turning off keeps it, and the flag
     * alone stops events reaching it.
     */
    public void setShouldDetectTouches(boolean shouldDetectTouches) {
        if (!touchDetectEnabled && shouldDetectTouches) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
        touchDetectEnabled = shouldDetectTouches;
    }

    /**
     * Same lazy pattern as touch detection: the scale detector survives being disabled, and the
     * flag gates it.
     */
    public void setUseNativeZoom(boolean useNativeZoom) {
        if (!nativeZoomEnabled && useNativeZoom) {
            scaleGestureDetector = new ScaleGestureDetector(getContext(), scaleListener);
        }
        nativeZoomEnabled = useNativeZoom;
    }

    /**
     * Accepts a zoom level from 1 to getMaxZoom() inclusive, unlike the normalized 0-to-1 zoom
     * used by pinch gestures. For example, with a maximum of 8, 8 is applied and 9 fails.
     */
    public void setZoom(SetZoomParam param, CameraApi.ApiCallback callback) {
        int maxZoom = getMaxZoom();
        if (param.zoom < 1 || param.zoom > maxZoom) {
            callback.onFail("param.zoom 超出范围", ApiError.internalError(29999));
            return;
        }
        setZoomLevel(param.zoom, maxZoom);
        callback.onSuccess(null);
    }

    private void startPreviewIfNeeded() {
        // Runs on the main thread so the flag checks and start() happen on the view's thread.
        MsiExecutors.runOnMain(new Runnable() {
            @Override
            public void run() {
                if ((pendingRestart && !isCameraOpened())
                        || pendingStart) {
                    pendingStart = false;
                    pendingRestart = false;
                    start();
                }
            }
        });
    }

    /**
     * On a background thread, reads the file's metadata through the resolved path. The file is
     * valid if HAS_VIDEO is "yes" or "true", or if HAS_VIDEO is present with another value and the
     * MIME type contains "video". A missing HAS_VIDEO gives false. Errors publish an error event,
     * yet the callback still receives a success response.
     */
    public void checkIfVideoIsValid(CheckIfVideoIsValidParam param, CameraApi.ApiCallback callback) {
        MsiExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    String resolved = pathResolver.resolvePath(param.path);
                    mediaMetadataRetriever.setDataSource(AppContextHolder2.getContext(), Uri.parse(resolved));
                    //此元数据在视频中指定有视频时，它是“是”，或在音频文件或没有视频的容器中不存在，它是“否”。
                    String hasVideo = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                    String mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    if (hasVideo != null) {
                        if ("yes".equals(hasVideo) || "true".equals(hasVideo)) {
                            result = true;
                        } else {
                            if (mimeType != null && mimeType.contains("video")) {
                                result = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    if (eventDispatcher != null) {
                        CameraOnErrorEvent event = new CameraOnErrorEvent(viewId, "checkIfVideoIsValid exception: " + e.getMessage());
                        eventDispatcher.publishData(event.getEventName(), event);
                    }
                } finally {
                    // Release errors are swallowed so the response is still sent.
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                CheckIfVideoIsValidResp resp = new CheckIfVideoIsValidResp();
                resp.isValid = result;
                callback.onSuccess(resp);
            }
        });
    }

    public void pauseCamera(CameraApi.ApiCallback callback) {
        pause();
        callback.onSuccess(null);
    }

    public void resumeCamera(CameraApi.ApiCallback callback) {
        resume();
        callback.onSuccess(null);
    }

    /**
     * Registers the request before calling takePicture so the callback is in place when
     * onPictureTaken fires. If takePicture throws, both entries are removed so the queue cannot
     * pair a later picture with this failed request. A TakePictureException is mapped through
     * toApiError.
     */
    public void takePhoto(TakePhotoParam param, CameraApi.ApiCallback<TakePhotoResponse> callback) {
        MsiExecutors.runOnMain(new Runnable() {
            @Override
            public void run() {
                pendingPhotoCallbacks.add(callback);
                pendingPhotoParams.put(callback, param);
                try {
                    takePicture(param);
                } catch (Exception e) {
                    pendingPhotoCallbacks.remove(callback);
                    pendingPhotoParams.remove(callback);
                    if (e instanceof TakePictureException) {
                        ApiError error = toApiError((TakePictureException) e);
                        callback.onFail(e.getMessage(), error);
                    } else {
                        callback.onFail(e.getMessage(), ApiError.internalError(57998));
                    }
                }
            }
        });
    }

    @Override
    public boolean applyCameraParam(CameraParam param) {
        applyParams(param);
        return true;
    }

    /**
     * Device orientation reporting is driven by the base view's scanning switch.
     */
    public void setNotifyDeviceOrientation(boolean notifyDevice) {
        setScanning(notifyDevice);
    }

    /**
     * Converts base camera callbacks into published events and answers the stored API callbacks.
     */
    private class CameraStateListener extends BaseCameraView.Callback {

        @Override
        public void onCameraReady(BaseCameraView cameraView, int maxZoom) {
            if (eventDispatcher != null) {
                CameraReadyEvent event = new CameraReadyEvent(viewId);
                event.maxZoom = maxZoom;
                event.viewId = viewId;
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        @Override
        public void onPreviewFrame(BaseCameraView cameraView, byte[] data, int width, int height, int orientation) {
            // Publishes only when the derived rotation changes; lastOrientation updates only when
            // a dispatcher exists.
            int displayOrientation = computeDisplayRotation(orientation, getFacing(), getCameraOrientation());
            if (eventDispatcher != null && lastOrientation != displayOrientation) {
                CameraOrientationEvent event = new CameraOrientationEvent(viewId);
                event.setOrientation(displayOrientation);
                lastOrientation = displayOrientation;
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        @Override
        public void onLightSensor(BaseCameraView view, boolean isDeepDark) {
            if (eventDispatcher != null) {
                LightSensorEvent event = new LightSensorEvent(viewId);
                event.isDeepDark = isDeepDark;
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        @Override
        public void onMountError(BaseCameraView view) {
            if (eventDispatcher != null) {
                CameraMountErrorEvent event = new CameraMountErrorEvent(viewId);
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        @Override
        public void onPictureTaken(BaseCameraView cameraView, final byte[] data, final int width, final int height) {
            // The oldest pending request receives this picture; with none pending, the data is
            // dropped. Saving runs in the background with that request's params.
            CameraApi.ApiCallback callback = pendingPhotoCallbacks.poll();
            TakePhotoParam takePhotoParam = null;
            if (callback != null) {
                takePhotoParam = pendingPhotoParams.remove(callback);
            }
            if (callback != null) {
                MsiExecutors.runInBackground(new TakePhotoTask2(getFacing(), viewId, data, takePhotoParam, callback, eventDispatcher, pathResolver));
            }
        }

        @Override
        public void onRecordingEnd(BaseCameraView cameraView) {
            if (eventDispatcher != null) {
                RecordingEndEvent event = new RecordingEndEvent(viewId);
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        /**
         * 录制视频开始
         *
         * @param cameraView  相机View
         * @param outputFile  录制源文件地址
         * @param videoWidth  视频宽度
         * @param videoHeight 视频高度
         */
        @Override
        public void onRecordingStart(BaseCameraView cameraView, String outputFile, int videoWidth, int videoHeight) {
            // The thumbnail path swaps ".mp4" for ".jpg" in the file name within the same
            // directory, e.g. abc.mp4 gives abc.jpg. Only file names, not full paths, go to
            // toRelativePath.
            File videoFile = new File(outputFile);
            File thumbFile = new File(videoFile.getParentFile(), videoFile.getName().replace(".mp4", ".jpg"));
            final String videoRelPath = pathResolver.toRelativePath(videoFile.getName());
            final String thumbRelPath = pathResolver.toRelativePath(thumbFile.getName());
            final String tempFilePath = Uri.fromFile(videoFile).toString();
            // Answered once and cleared, so a later recording start without a new request only
            // publishes the event.
            if (null != startRecordCallback) {
                startRecordCallback.onSuccess(new StartRecordResp(thumbRelPath, videoRelPath, tempFilePath));
                startRecordCallback = null;
            }
            if (eventDispatcher != null) {
                RecordingStartEvent event = new RecordingStartEvent(viewId, thumbRelPath, videoRelPath, tempFilePath,
                        videoWidth, videoHeight);
                eventDispatcher.publishData(event.getEventName(), event);
            }
        }

        /**
         * 录制视频结束
         *
         * @param cameraView 相机View
         * @param outputFile 录制输出文件
         * @param width      宽度
         * @param height     高度
         */
        @Override
        public void onRecordingStopped(BaseCameraView cameraView, final String outputFile, final int width, final int height) {
            // The stored request is handed over and then cleared, so the next stop begins empty.
            MsiExecutors.runInBackground(new StopRecordTask(getContext(), outputFile, stopRecordParam, stopRecordCallback, pathResolver));
            stopRecordParam = null;
            stopRecordCallback = null;
        }
    }

    /**
     * On pause, publishes a stop event and then pauses the camera; on resume, resumes and restarts
     * the preview.
     */
    private class PageLifecycleListener extends AbstractTaskListener {

        @Override
        public void onPagePaused(int pageId, EmptyHolder2 holder) {
            LogUtil.log("CameraView: onPagePaused");
            if (eventDispatcher != null) {
                CameraStopEvent event = new CameraStopEvent(viewId);
                event.reason = "page Paused";
                eventDispatcher.publishData(event.getEventName(), event);
            }

            pause();
        }

        @Override
        public void onPageResume(int pageId, EmptyHolder2 holder) {
            super.onPageResume(pageId, holder);
            LogUtil.log("CameraView: onPageResume");
            resume();
            restartPreview();
        }
    }
}
