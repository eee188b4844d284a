package com.meituan.msi.api.component.camera.event;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The camera's preview is ready, with the highest zoom level. Published as "camera.onCameraReady"
 * (the name is this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class CameraReadyEvent extends BaseCameraEvent {
    public int maxZoom;

    public int viewId;

    public CameraReadyEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onCameraReady";
    }
}
