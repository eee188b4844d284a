/*
 * Implements the CameraContext.* bridge methods. Each method fetches the CameraView attached to
 * the call's MsiApiContext and hands it the API name, the request object and a callback, through
 * either the view's normal-camera dispatcher or its scan-camera dispatcher. The callback from
 * createCallback passes the view's result or failure straight back to the same context, so the
 * class keeps no state between calls. Every annotated method is declared to run on the UI thread.
 * startRecord is the one method that changes its request, filling in a default quality before
 * dispatch.
 */
package com.meituan.msi.api.component.camera;

import android.view.View;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.component.camera.cameralmode.param.CheckIfVideoIsValidParam;
import com.meituan.msi.api.component.camera.cameralmode.param.GetAvailablePictureSizeeResponse;
import com.meituan.msi.api.component.camera.cameralmode.param.GetCameraIdsResponse;
import com.meituan.msi.api.component.camera.cameralmode.param.GetSupportedRatiosResp;
import com.meituan.msi.api.component.camera.cameralmode.param.SetZoomParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StartRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StartRecordResp;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordResp;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoResponse;
import com.meituan.msi.api.component.camera.scanmode.FlashLightResp;

import unnamed.FileUtils5;
import unnamed.MsiApiContext;

public class CameraApi implements IMsiApi {

    /**
     * Returns the context's view cast to CameraView, or null in two cases. If there is no view at
     * all, it returns null and reports nothing. If the view is of another type, it calls onError
     * with internal error 56995 and puts the view's class in the message. Every caller checks for
     * null and skips dispatch, so a null result means the view never sees the request.
     */
    private CameraView getCameraView(MsiApiContext context) {
        View view = context.getView();
        if (view != null) {
            if (view instanceof CameraView) {
                return (CameraView) view;
            }

            context.onError("view is not CameraView bug " + view.getClass(), ApiError.internalError(56995));
            return null;
        }

        // Reached only when view is null, so the cast of null returns null.
        return ((CameraView) view);
    }

    @MsiApiMethod(name = "CameraContext.checkIfVideoIsValid", onUiThread = true, request = CheckIfVideoIsValidParam.class)
    public void checkIfVideoIsValid(CheckIfVideoIsValidParam param, final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            // The request object is passed through unchanged; the view decides validity and
            // answers through the callback.
            view.callNormalCameraApi("CameraContext.checkIfVideoIsValid", param, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.flashLight", onUiThread = true, response = FlashLightResp.class)
    public void flashLight(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            // Flash control goes through the scan-camera dispatcher, while hasTorch asks the
            // normal-camera dispatcher. The response type is FlashLightResp.
            view.callScanCameraApi("CameraContext.flashLight", null,
                    createCallback(context, FlashLightResp.class));
        }
    }

    @MsiApiMethod(name = "CameraContext.getAvailablePictureSizes", onUiThread = true,
            response = GetAvailablePictureSizeeResponse.class)
    public void getAvailablePictureSizes(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            // These query methods send no request object (null param) and rely on the view to
            // build the response.
            view.callNormalCameraApi("CameraContext.getAvailablePictureSizes", null,
                    createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.getCameraIds", onUiThread = true, response = GetCameraIdsResponse.class)
    public void getCameraIds(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.getCameraIds", null, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.getSupportedRatios", onUiThread = true,  response = GetSupportedRatiosResp.class)
    public void getSupportedRatios(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.getSupportedRatios", null,
                    createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.hasTorch", onUiThread = true)
    public void hasTorch(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.hasTorch", null, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.pausePreview", onUiThread = true)
    public void pausePreview(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.pausePreview", null, createCallback(context, null));
            // Success is reported to the context as soon as the command is handed to the view,
            // apart from whatever the passed callback later reports. resumePreview does the same.
            context.onSuccess(null);
        }
    }

    @MsiApiMethod(name = "CameraContext.stopScanCamera", onUiThread = true)
    public void pauseScanPreview(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            // The Java method pauseScanPreview is registered under the bridge name stopScanCamera.
            // resumeScanPreview is likewise registered as restartScanCamera.
            view.callScanCameraApi("CameraContext.stopScanCamera", null,
                    createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.restartScan", onUiThread = true)
    public void restartScan(final MsiApiContext context){
        CameraView view = getCameraView(context);
        if (view != null) {
            // restartScan and restartScanCamera are separate bridge names, and both go to the
            // scan-camera dispatcher.
            view.callScanCameraApi("CameraContext.restartScan", null, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.resumePreview", onUiThread = true)
    public void resumePreview(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.resumePreview", null, createCallback(context, null));
            context.onSuccess(null);
        }
    }

    @MsiApiMethod(name = "CameraContext.restartScanCamera", onUiThread = true)
    public void resumeScanPreview(final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callScanCameraApi("CameraContext.restartScanCamera", null, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.setZoom", onUiThread = true, request = SetZoomParam.class)
    public void setZoom(SetZoomParam param, final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.setZoom", param, createCallback(context, null));
        }
    }

    @MsiApiMethod(name = "CameraContext.startRecord", onUiThread = true, request = StartRecordParam.class,
            response = StartRecordResp.class)
    @MsiApiPermission(apiPermissions = "Microphone")
    public void startRecord(StartRecordParam param, final MsiApiContext context) {
        // A missing quality gets a default chosen by the FileUtils5 switch: 6 when it is on, 1
        // when it is off. A quality sent by the caller is kept either way. param._mt is
        // dereferenced before any check, so it must be present. For example, with the switch off
        // and no quality sent, the view receives quality 1.
        if (FileUtils5.isCameraZoomFixEnabled()) {
            if (param._mt.quality == null) {
                param._mt.quality = 6;
            }
        } else {
            if (param._mt.quality == null) {
                param._mt.quality = 1;
            }
        }
        CameraView view = getCameraView(context);
        if (view != null) {
            //调用录制视频功能
            view.callNormalCameraApi("CameraContext.startRecord", param, createCallback(context, StartRecordResp.class));
        }
    }

    @MsiApiMethod(name = "CameraContext.stopRecord", onUiThread = true, request = StopRecordParam.class,
            response = StopRecordResp.class)
    public void stopRecord(StopRecordParam param, final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            // stopRecord and takePhoto pass their typed response class to createCallback, but the
            // data forwarded is whatever object the view supplies.
            view.callNormalCameraApi("CameraContext.stopRecord", param, createCallback(context, StopRecordResp.class));
        }
    }

    @MsiApiMethod(name = "CameraContext.takePhoto", onUiThread = true, request = TakePhotoParam.class,
            response = TakePhotoResponse.class)
    public void takePhoto(TakePhotoParam param, final MsiApiContext context) {
        CameraView view = getCameraView(context);
        if (view != null) {
            view.callNormalCameraApi("CameraContext.takePhoto", param, createCallback(context, TakePhotoResponse.class));
        }
    }

    /**
     * Builds a callback that forwards onFail to context.onError with the same message and
     * ApiError, and forwards onSuccess data to context.onSuccess as is. clazz only fixes the type
     * parameter T, and several callers pass null for it.
     */
    public <T> ApiCallback createCallback(final MsiApiContext context, final Class<T> clazz) {
        return new ApiCallback<T>() {
            @Override
            public void onFail(String errorMsg, ApiError error) {
                context.onError(errorMsg, error);
            }

            @Override
            public void onSuccess(T data) {
                context.onSuccess(data);
            }
        };
    }


    /**
     * The contract the CameraView dispatchers report through: onFail with a message and an
     * ApiError, or onSuccess with the result object.
     */
    public interface ApiCallback<T> {
        void onFail(String errorMsg, ApiError error);

        void onSuccess(T data);
    }
}
