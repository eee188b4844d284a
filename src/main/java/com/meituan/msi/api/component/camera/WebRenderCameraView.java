/*
 * Web-view camera component that builds a plain CameraView, gives it a PageViewEventRelay as its
 * dispatcher, and creates its child immediately with no runtime check in this class. The "Camera"
 * permission is instead declared on beforeOperation. Updates are forwarded to updateCamera.
 */
package com.meituan.msi.api.component.camera;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.annotations.MsiComponent;
import com.meituan.msi.bean.ComponentType;
import com.meituan.msi.view.MsiNativeViewApi;

import unnamed.MsiApiContext;
import unnamed.PageViewEventRelay;

@MsiComponent(
        name = "camera",
        property = CameraParam.class,
        docName = "camera",
        type = ComponentType.WEB_VIEW
)
public class WebRenderCameraView extends MsiNativeViewApi<CameraView, CameraParam> {

    @Override
    protected CameraView createView(MsiApiContext apiContext, JsonObject jsNamePackForViewInsert, CameraParam param) {
        CameraView cameraView = new CameraView(apiContext.getContext());
        param.originViewId = getViewId(jsNamePackForViewInsert);
        cameraView.initMsiContext(apiContext);
        // Must follow initMsiContext, which would otherwise overwrite it, and precede initChild,
        // because the child captures the dispatcher when constructed.
        cameraView.eventDispatcher = new PageViewEventRelay(apiContext.getEventDispatcher(), jsNamePackForViewInsert);
        cameraView.initChild(param);
        return cameraView;
    }

    @Override
    protected boolean updateView(MsiApiContext apiContext, CameraView msiNativeView, int viewId, int pageWebViewId, JsonObject jsNamePack, CameraParam param) {
        return msiNativeView.updateCamera(param);
    }

    @MsiApiPermission(apiPermissions = "Camera")
    @MsiApiMethod(name = "camera", onUiThread = true, request = CameraParam.class)
    public void beforeOperation(CameraParam param, MsiApiContext apiContext) {
        // Hands the request to the base class.
        handleViewOperation(apiContext, param);
    }

}
