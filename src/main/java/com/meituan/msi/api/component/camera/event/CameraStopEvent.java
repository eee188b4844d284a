package com.meituan.msi.api.component.camera.event;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The camera stopped, with why (e.g. the page was paused). Published as "camera.onStop" (the name
 * is this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class CameraStopEvent extends BaseCameraEvent {
    public String reason;

    public CameraStopEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onStop";
    }
}
