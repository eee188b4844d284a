/*
 * Embeds a code-scanning camera view in a page and bridges it to the page's event channel. The
 * constructor reads the view id and scene token, registers this view with setOnHandleScanResult
 * and applies the first CameraParam. Later updates follow the same path into a ScanConfig and
 * flash handling. Attaching to the window marks the view started, checks camera permission before
 * calling H(), and publishes a ready event. Results arrive in c(), are published as an
 * OnScanCodeEvent and may schedule another K(). The started flag is shared by the start, resume,
 * stop, result and window callbacks; the resume paths call K() only while it is false.
 */
package com.meituan.msi.api.component.camera.scanmode;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import com.meituan.android.edfu.mbar.camera.decode.MBarResult;
import com.meituan.android.edfu.mbar.view.QRScanView;
import com.meituan.msi.api.component.camera.CameraApi;
import com.meituan.msi.api.component.camera.CameraParam;
import com.meituan.msi.api.component.camera.cameralmode.event.CameraOnErrorEvent;
import com.meituan.msi.api.component.camera.event.CameraReadyEvent;
import com.meituan.msi.api.component.camera.event.CameraStopEvent;

import java.util.ArrayList;

import unnamed.AbstractTaskListener;
import unnamed.ApiCallback;
import unnamed.CameraParamApplier;
import unnamed.CameraParamUpdatable;
import unnamed.EmptyHolder2;
import unnamed.EventDispatcher5;
import unnamed.FilePathResolver;
import unnamed.FlashMode;
import unnamed.ListUtils2;
import unnamed.ScanConfig;
import unnamed.ScanResult;
import unnamed.ToggleState;

/**
 * UI组件
 */
public class CameraScanView extends QRScanView implements CameraParamUpdatable, CameraParamApplier,
        QRScanView.g {

    private final String sceneToken;

    /**
     * Stays -1 when the param supplies no originViewId; every event this view publishes carries
     * this id.
     */
    private int viewId = -1;

    private LifecycleCallback pageCallback;

    /**
     * Null until a() delivers it. setupFlashLight treats a missing controller as light currently
     * off.
     */
    ToggleState flashController;

    /**
     * True while a scan is considered running. It is cleared by c() on every result, by a
     * permission denial, by stopCamera and by detachment.
     */
    private boolean started = false;

    /**
     * When true, each result, null or not, schedules another scan through resumeScanIfNeeded. The
     * value comes from the last param whose _mt was present.
     */
    private boolean keepScanning = false;

    private final FilePathResolver resultHandler;

    private EventDispatcher5 eventDispatcher;

    private final ApiCallback permissionHelper;

    public CameraScanView(Context context, CameraParam param, FilePathResolver resolver,
            EventDispatcher5 dispatcher, ApiCallback helper) {
        super(context);

        // originViewId must parse as a decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(param.originViewId)) {
            this.viewId = Integer.valueOf(param.originViewId);
        }

        // Requires param._mt to be non-null at construction.
        this.sceneToken = param._mt.sceneToken;

        this.resultHandler = resolver;
        this.eventDispatcher = dispatcher;
        this.permissionHelper = helper;

        setOnHandleScanResult(this);

        updateCameraParam(param);
    }

    private static void applyScanFormat(CameraParam.MtParam _mt, ScanConfig.Builder configBuilder) {
        // Maps scanFormat to scan type and sub-type. 1 and 2 pass through as types 1 and 2, and 3
        // and 4 select type 0 with sub-types 1 and 2. Any other value, including 0, sets type 0
        // with no sub-type.
        if (_mt.scanFormat == 1) {
            configBuilder.setScanType(1);
        } else if (_mt.scanFormat == 2) {
            configBuilder.setScanType(2);
        } else if (_mt.scanFormat == 3) {
            configBuilder.setScanType(0);
            configBuilder.setScanSubType(1);
        } else if (_mt.scanFormat == 4) {
            configBuilder.setScanType(0);
            configBuilder.setScanSubType(2);
        } else {
            configBuilder.setScanType(0);
        }
    }

    private void applyScanRect(CameraParam.MtParam _mt, ScanConfig.Builder configBuilder) {
        // Scan rects are fractions of the frame, and a missing or invalid one becomes (0, 0, 1,
        // 1), the whole frame. For example (0.1, 0.2, 0.9, 0.8) is kept, but (0, 0, 1.2, 1) is
        // replaced.
        if (isValidRect(_mt.scanRect)) {
            configBuilder.setScanRect(_mt.scanRect);
        } else {
            configBuilder.setScanRect(new RectF(0, 0, 1, 1));
        }
    }

    private void notifyPermissionDenied() {
        if (this.eventDispatcher != null) {
            CameraOnErrorEvent errorEvent = new CameraOnErrorEvent(viewId, "permission denied");
            this.eventDispatcher.publishData(errorEvent.getEventName(), errorEvent);
        }
    }

    /**
     * Converts one code's corners from image pixels to a [left, top, width, height] box in view
     * pixels, treating the image as scaled to fill one axis and centred on the other. With a
     * 1280x720 image in a 1080x1920 view, ratio 1.78 exceeds viewRatio 0.5625, so the else branch
     * pads the image height to about 2276. A code at x0 200, y0 100 then gives left 200/1280*1080
     * = 168 and top (778 + 100)/2276*1920 = 740.
     */
    private int[] computeResultRect(final int imgHeight, final int imgWidth, MBarResult r) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float scanW = Math.abs(r.x1 - r.x0);
        float scanH = Math.abs(r.y1 - r.y0);

        float ratio = imgWidth * 1f / imgHeight;
        float viewRatio = viewWidth * 1f / viewHeight;

        int[] rect;
        if (ratio < viewRatio) {
            // The image is narrower than the view's ratio, so its width is padded to imageH *
            // viewRatio and x0 is shifted by half that padding. Math.max keeps imageH and imageW
            // at least 1.
            float imageH = Math.max(imgHeight, 1);
            float imageW = Math.max(imageH * viewRatio, 1);
            double _dx = (imageW-imgWidth) * 0.5 + r.x0;

            rect = new int[]{
                    (int)((_dx/imageW)*viewWidth),
                    (int)((r.y0/imgHeight)*viewHeight),
                    (int)((scanW/imageW)*viewWidth),
                    (int)((scanH/imageH)*viewHeight)
            };
        } else {
            float imageW = Math.max(imgWidth, 1);
            float imageH = Math.max(imageW/viewRatio, 1);
            double _dy = (imageH-imgHeight) * 0.5 + r.y0;

            rect = new int[]{
                    (int)((r.x0/imgWidth)*viewWidth),
                    (int)((_dy/imageH)*viewHeight),
                    (int)((scanW/imageW)*viewWidth),
                    (int)((scanH/imageH)*viewHeight)
            };
        }

        return rect;
    }

    private void checkPermissionAndStart() {
        // 先检查相机权限
        if (!ApiCallback.hasPermission(getContext(), "Camera", sceneToken)) {
            permissionHelper.requestPermissions((Activity) getContext(),
                    new String[]{"Camera"}, sceneToken, new ApiCallback.PermissionCallback() {

                        @Override
                        public void onResult(String sceneToken, String[] permissions, int[] grantResults,
                                String message) {
                            if (ApiCallback.isAllGranted(grantResults)) {
                                CameraScanView.this.H();
                            } else {
                                // 授权失败直接抛错提示
                                CameraScanView.this.started = false;
                                notifyPermissionDenied();
                            }
                        }
                    });
            return;
        }

        // Permission is already held, so H() is called directly.
        CameraScanView.this.H();
    }

    private boolean applyParam(CameraParam param) {
        // A null param is rejected with false. Otherwise a fresh ScanConfig is built from this
        // param alone on every call.
        if (param == null) return false;

        CameraParam.MtParam _mt = param._mt;

        ScanConfig.Builder configBuilder = new ScanConfig.Builder();
        configBuilder.setSceneToken(sceneToken);

        // Without _mt the config carries only the scene token, and keepScanning keeps its previous
        // value.
        if (_mt != null) {
            configBuilder.setDarkOpen(_mt.isDarkOpen)
                    .setAutoZoomerOpen(_mt.isAutoZoomerOpen)
                    .setZoomRestoreOpen(_mt.isZoomRestoreOpen)
                    .setMultiCodeScanTrigger(_mt.multiCodeScanTrigger)
                    .setMaxNumber(_mt.maxNumber)
                    .setMultiFrameNumber(_mt.multiFrameNumber);

            applyScanFormat(_mt, configBuilder);
            applyScanRect(_mt, configBuilder);

            this.keepScanning = _mt.keepScanning;
        }

        setConfig(configBuilder.build());
        // Flash is applied even when _mt is absent.
        setupFlashLight(param.flash);

        return true;
    }

    private void setupFlashLight(String flash) {
        FlashMode mode = FlashMode.fromString(flash);
        // C() is called only when the requested mode disagrees with the known torch state. That
        // means TORCH or ON while flashController is missing or reports off, or OFF while it
        // reports on. Other combinations, such as OFF with no controller yet, leave the light
        // alone.
        if ((flashController == null && (mode == FlashMode.TORCH || mode == FlashMode.ON))
                || (flashController != null && !flashController.isEnabled() && (mode == FlashMode.TORCH || mode == FlashMode.ON))) {
            C();
        } else if ((flashController != null && flashController.isEnabled() && mode == FlashMode.OFF)) {
            C();
        }
    }

    public void toggleFlashLight(CameraApi.ApiCallback<FlashLightResp> callback) {
        // The boolean returned by C() is passed back unchanged as isTorchOpen.
        boolean on = C();
        FlashLightResp resp = new FlashLightResp();
        resp.isTorchOpen = on;
        callback.onSuccess(resp);
    }

    public void resumeScanIfNeeded() {
        // Runs only when keepScanning is set and no scan is marked started. The posted runnable
        // sets started and calls K() later on the UI thread.
        if (keepScanning && !started) {
            post(new Runnable() {
                @Override
                public void run() {
                    CameraScanView.this.started = true;
                    CameraScanView.this.K();
                }
            });
        }
    }

    @Override
    public void a(ToggleState flashController) {
        // Keeps the controller so setupFlashLight can compare against its state, then tells the
        // page whether the torch is now enabled.
        this.flashController = flashController;

        // 通知页面闪光灯状态
        if (eventDispatcher != null) {
            OnSwitchTorchEvent switchTorchEvent = new OnSwitchTorchEvent(viewId, flashController.isEnabled());
            eventDispatcher.publishData(switchTorchEvent.getEventName(), switchTorchEvent);
        }
    }

    @Override
    public void c(ScanResult result) {
        // Every delivered result ends the current scan, so started is cleared before deciding
        // whether to resume.
        if (this.started) {
            this.started = false;
        }

        if (result == null) {
            resumeScanIfNeeded();
            return;
        }

        String text = result.getText();
        int imgHeight = result.imgHeight;
        int imgWidth = result.imgWidth;

        boolean isMulti = result.multiCode;
        int type = result.getCodeFormat();

        int[] rect = null;
        ArrayList<OnScanCodeEvent.MultiCodeResult> multiCodeResults = null;
        // Only multi-code results fill multiCodeResults and rect; for a single code both are
        // published as null.
        if (isMulti && !ListUtils2.isEmpty(result.results)) {
            multiCodeResults = new ArrayList<>();
            for (int i = 0, ms = result.results.size(); i < ms; i++) {
                MBarResult _r = result.results.get(i);
                OnScanCodeEvent.MultiCodeResult msiObj = new OnScanCodeEvent.MultiCodeResult();
                msiObj.x0 = _r.x0;
                msiObj.y0 = _r.y0;
                msiObj.x1 = _r.x1;
                msiObj.y1 = _r.y1;
                msiObj.confidence = _r.confidence;
                msiObj.isNative = _r.isNative;
                msiObj.type = _r.type;
                msiObj.result = _r.result;
                multiCodeResults.add(msiObj);

                // 多结果只传第一个
                if (i == 0) {
                    // Only the first code gives the box reported as rect, and its text stands in
                    // when the top-level text is empty.
                    rect = computeResultRect(imgHeight, imgWidth, _r);
                    if (TextUtils.isEmpty(text)) text = _r.result;
                }
            }
        }

        if (eventDispatcher != null) {
            OnScanCodeEvent.MTParam mt = new OnScanCodeEvent.MTParam();
            mt.imgHeight = imgHeight;
            mt.imgWidth = imgWidth;
            mt.text = text;
            mt.isMultiCodeScan = isMulti;
            mt.multiCodeResult = multiCodeResults;

            OnScanCodeEvent scanCodeEvent = new OnScanCodeEvent(viewId, String.valueOf(type), text,
                    "Unicode", rect, mt);
            eventDispatcher.publishData(scanCodeEvent.getEventName(), scanCodeEvent);
        }

        // Resumes after publishing, so the page receives this result before the next scan is
        // scheduled.
        resumeScanIfNeeded();
    }

    public void startCamera(CameraApi.ApiCallback apiCallback) {
        // A running scan is stopped first, so the permission check and H() begin from a stopped
        // state.
        if (started) {
            stopScanning();
        }
        // 校验权限
        checkPermissionAndStart();

        // Success is reported at once, before any permission prompt is answered, so a later denial
        // arrives only as a CameraOnErrorEvent.
        apiCallback.onSuccess(null);
    }

    public void resumeCamera(CameraApi.ApiCallback apiCallback) {
        // Skips K() when a scan is already marked started.
        if (!started) {
            started = true;
            K();
        }

        apiCallback.onSuccess(null);
    }

    public void stopCamera(CameraApi.ApiCallback apiCallback) {
        // Stops and clears started unconditionally, so a later resumeCamera or resumeScanIfNeeded
        // can call K() again.
        stopScanning();
        started = false;
        apiCallback.onSuccess(null);
    }

    /**
     * On page pause the scan is stopped and a CameraStopEvent with reason "page Paused" is
     * published. On resume the permission check runs again before H().
     */
    private class LifecycleCallback extends AbstractTaskListener {
        @Override
        public void onPagePaused(int pageId, EmptyHolder2 holder2) {
            // stop scan view
            stopScanning();

            // notify the stop state
            if (eventDispatcher != null) {
                CameraStopEvent stopEvent = new CameraStopEvent(viewId);
                stopEvent.reason = "page Paused";
                eventDispatcher.publishData(stopEvent.getEventName(), stopEvent);
            }
        }

        @Override
        public void onPageResume(int pageId, EmptyHolder2 holder2) {
            // check the status and restore it
            checkPermissionAndStart();
        }
    }

    @Override
    public AbstractTaskListener getPageLifecycleCallback() {
        // Created lazily and reused, so repeated calls return the same listener instance.
        if (pageCallback == null) {
            pageCallback = new LifecycleCallback();
        }

        return pageCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 检查权限
        this.started = true;
        // started is set before the permission check, so a denial in the callback can clear it
        // again.
        checkPermissionAndStart();
        // 通知页面相机已就绪
        if (eventDispatcher != null) {
            // Published right after the permission check begins, so it may arrive while a
            // permission prompt is still open.
            CameraReadyEvent customEvent = new CameraReadyEvent(viewId);
            customEvent.viewId = viewId;
            eventDispatcher.publishData(customEvent.getEventName(), customEvent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scan on leaving the window and clears started for the next attachment.
        stopScanning();

        this.started = false;
    }

    private boolean isValidRect(RectF rect) {
        // Requires left and top of at least 0, right and bottom of at most 1, and a positive width
        // and height.
        if (rect == null) return false;

        // left should be less than right, and top should less than bottom
        return rect.left >= 0 && rect.top >= 0 && rect.bottom > rect.top && rect.right > rect.left
                && rect.bottom <= 1 && rect.right <= 1;
    }

    private void stopScanning() {
        // G() is reached only through this method, which every stop path in this class uses.
        G();
    }

    ///////////////////////////////////////////////////////
    //                                                   //
    //  Implementations of CameraParamApplier interface  //
    //                                                   //
    ///////////////////////////////////////////////////////
    @Override
    public boolean applyCameraParam(CameraParam param) {
        // Use the same logic with updating
        applyParam(param);

        // Returns true even when applyParam rejects a null param.
        return true;
    }

    /////////////////////////////////////////////////////////////////////
    //                                                                 //
    //  Implementations of CameraParamUpdatable interface  //
    //                                                                 //
    /////////////////////////////////////////////////////////////////////

    @Override
    public boolean updateCameraParam(CameraParam param) {
        // Updates share applyParam with initial application, so each update rebuilds the whole
        // config from the given param.
        applyParam(param);

        return true;
    }
}
