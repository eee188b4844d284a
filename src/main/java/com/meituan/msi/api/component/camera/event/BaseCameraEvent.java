package com.meituan.msi.api.component.camera.event;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Base of the camera events the camera views publish: each names its event through getEventName
 * and is published with that name as its data. renderPtr is the id of the camera view that sends
 * it; the field name is this build's choice (the subclasses' parameter name).
 */
@MsiSupport
public abstract class BaseCameraEvent {

    public int renderPtr;

    public BaseCameraEvent() {
    }

    public BaseCameraEvent(int renderPtr) {
        this.renderPtr = renderPtr;
    }

    public abstract String getEventName();
}
