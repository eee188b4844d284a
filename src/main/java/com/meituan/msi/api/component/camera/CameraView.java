/*
 * Hosts a single camera child view that fills this layout: a scan view when the parameter mode is
 * "scanCode", otherwise a normal camera view. Dispatcher, permission guard and file resolver must
 * be set, through initMsiContext or the setters, before initChild, because the child receives them
 * when it is constructed. Later API calls are routed by method name to the child and fail through
 * the callback when there is no child or it is in the other mode. Parameter updates and page
 * start/stop events are forwarded to the child.
 */
package com.meituan.msi.api.component.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.component.camera.cameralmode.CameraNormalView;
import com.meituan.msi.api.component.camera.cameralmode.param.CheckIfVideoIsValidParam;
import com.meituan.msi.api.component.camera.cameralmode.param.SetZoomParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StartRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;
import com.meituan.msi.api.component.camera.scanmode.CameraScanView;

import unnamed.AbstractTaskListener;
import unnamed.ApiCallback;
import unnamed.CameraParamApplier;
import unnamed.CameraParamUpdatable;
import unnamed.EmptyHolder2;
import unnamed.EventDispatcher5;
import unnamed.FilePathResolver;
import unnamed.LogUtil;
import unnamed.MsiApiContext;

public class CameraView extends FrameLayout implements CameraParamUpdatable {
    /**
     * Handed to the child at construction, so a subclass or container can swap it before
     * initChild, as the web variant does with a relay.
     */
    protected EventDispatcher5 eventDispatcher;
    protected FilePathResolver fileProvider;

    /**
     * String view id set by subclasses, parsed as an int when error events are built.
     */
    protected String originViewId;

    protected ApiCallback permissionGuard;

    /**
     * The only child; null until initChild runs, which is why every routing method checks it
     * first.
     */
    private CameraParamApplier modeView;

    //周期相关
    private ModeLifecycleForwarder lifecycleCallback = new ModeLifecycleForwarder();

    /**
     * Relays page start/stop to the child's own lifecycle listener, and does nothing when the
     * child is absent or does not implement CameraParamUpdatable.
     */
    private class ModeLifecycleForwarder extends AbstractTaskListener {
        @Override
        public void onStart(int viewId, EmptyHolder2 param) {
            if (modeView != null && modeView instanceof CameraParamUpdatable) {
                ((CameraParamUpdatable) modeView).getPageLifecycleCallback().onStart(viewId, param);
            }
        }

        @Override
        public void onStop(int viewId, EmptyHolder2 param) {
            if (modeView != null && modeView instanceof CameraParamUpdatable) {
                ((CameraParamUpdatable) modeView).getPageLifecycleCallback().onStop(viewId, param);
            }
        }
    }

    public CameraView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only SCAN_MODE is compared in initChild, so any other mode value, including "normal" or
     * null, produces the normal view.
     */
    public static final String NORMAL_MODE = "normal";
    public static final String SCAN_MODE = "scanCode";

    /**
     * 执行 normal 模式的API 调用
     */
    public <T, S> void callNormalCameraApi(final String method, T param, CameraApi.ApiCallback<S> apiCallback) {
        // Happens when initChild has not run yet, for example while a runtime permission request
        // is still pending in the native variant.
        if (modeView == null) {
            apiCallback.onFail("call api failed because normalModeView is null", ApiError.internalError(56995));
            return;
        }
        // A scan-mode child rejects normal-mode calls with the same error code used for a missing
        // child.
        if (!(modeView instanceof CameraNormalView)) {
            apiCallback.onFail("call api failed because current modeview is " + modeView.getClass().getSimpleName(), ApiError.internalError(56995));
            return;
        }
        //调用 view 的方法
        CameraNormalView normalModeView = (CameraNormalView) this.modeView;
        // Names must match exactly and unknown names fail with a different error code; param must
        // be the class cast for that name, e.g. "CameraContext.setZoom" needs a SetZoomParam, or
        // the cast throws ClassCastException.
        switch (method) {
            case "CameraContext.setZoom":
                normalModeView.setZoom((SetZoomParam) param, apiCallback);
                break;
            case "CameraContext.getSupportedRatios":
                normalModeView.getSupportedRatios(apiCallback);
                break;
            case "CameraContext.resumePreview":
                normalModeView.resumeCamera(apiCallback);
                break;
            case "CameraContext.checkIfVideoIsValid":
                normalModeView.checkIfVideoIsValid((CheckIfVideoIsValidParam) param, apiCallback);
                break;
            case "CameraContext.getCameraIds":
                normalModeView.getCameraIds2(apiCallback);
                break;
            case "CameraContext.hasTorch":
                normalModeView.hasTorch(apiCallback);
                break;
            case "CameraContext.pausePreview":
                normalModeView.pauseCamera(apiCallback);
                break;
            case "CameraContext.stopRecord":
                // These child methods take a raw callback, so the generic result type is dropped
                // here.
                normalModeView.stopRecord((StopRecordParam) param, (CameraApi.ApiCallback) apiCallback);
                break;
            case "CameraContext.getAvailablePictureSizes":
                normalModeView.getPictureSizes(apiCallback);
                break;
            case "CameraContext.startRecord":
                normalModeView.startRecord((StartRecordParam) param, (CameraApi.ApiCallback) apiCallback);
                break;
            case "CameraContext.takePhoto":
                normalModeView.takePhoto((TakePhotoParam) param, (CameraApi.ApiCallback) apiCallback);
                break;
            default:
                apiCallback.onFail("no matched apicall method : " + method, ApiError.internalError(57998));
                break;
        }
    }

    /**
     * 执行 scanCode 模式的API 调用
     */
    public <T, S> void callScanCameraApi(final String method, T param, CameraApi.ApiCallback<S> apiCallback) {
        if (modeView == null) {
            apiCallback.onFail("call api failed because scanModeView is null", ApiError.internalError(56995));
            return;
        }
        if (!(modeView instanceof CameraScanView)) {
            apiCallback.onFail("call api failed because current modeview is " + modeView.getClass().getSimpleName(), ApiError.internalError(56995));
            return;
        }
        //调用 view 的方法
        CameraScanView scanModeView = (CameraScanView) this.modeView;
        // Similar names map to different calls: "restartScan" resumes the camera, while
        // "restartScanCamera" starts it.
        switch (method) {
            case "CameraContext.restartScan":
                scanModeView.resumeCamera(apiCallback);
                break;
            case "CameraContext.stopScanCamera":
                scanModeView.stopCamera(apiCallback);
                break;
            case "CameraContext.restartScanCamera":
                scanModeView.startCamera(apiCallback);
                break;
            case "CameraContext.flashLight":
                scanModeView.toggleFlashLight((CameraApi.ApiCallback) apiCallback);
                break;
            default:
                apiCallback.onFail("no matched apicall method : " + method, ApiError.internalError(57998));
                break;
        }
    }

    /**
     * The child is built with the dependency fields as they are at this moment. It then gets
     * applyCameraParam on top of the constructor arguments and MATCH_PARENT layout params, so it
     * fills this container.
     */
    protected void initChild(CameraParam args) {
        modeView = null;
        if (SCAN_MODE.equals(args.mode)) {
            LogUtil.log("CameraView: create scan mode View");
            modeView = new CameraScanView(getContext(), args, fileProvider, eventDispatcher, permissionGuard);
        } else {
            LogUtil.log("CameraView: create camera mode View");
            modeView = new CameraNormalView(getContext(), args, fileProvider, eventDispatcher, permissionGuard);
        }
        modeView.applyCameraParam(args);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((View) modeView).setLayoutParams(flp);
        addView((View) modeView);
    }

    protected void initMsiContext(MsiApiContext apiContext) {
        // A null context leaves any values already supplied through the setters untouched.
        if (apiContext == null) {
            return;
        }
        eventDispatcher = apiContext.getEventDispatcher();
        permissionGuard = apiContext.getPermissionGuard();
        fileProvider = apiContext.getFileProvider();
    }

    public boolean updateCamera(CameraParam args) {
        // False when no child exists yet; otherwise the child decides whether the update was
        // applied.
        return modeView != null && modeView.updateCameraParam(args);
    }

    @Override
    public AbstractTaskListener getPageLifecycleCallback() {
        return lifecycleCallback;
    }

    /**
     * Only affects a child created after this call, since the child keeps the reference it
     * received at construction.
     */
    public void setContainerFileProvider(FilePathResolver mtFilePathResolver) {
        this.fileProvider = mtFilePathResolver;
    }

    public void setMsiPermissionGuard(ApiCallback permissionGuard) {
        this.permissionGuard = permissionGuard;
    }
}
