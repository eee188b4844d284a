package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * The camera could not be used (no permission, no scene token, a failed check), with why.
 * Published as "camera.onError" (the name is this build's choice, in the form of the other camera
 * events).
 */
@MsiSupport
public class CameraOnErrorEvent extends BaseCameraEvent {
    public String errMsg;

    public CameraOnErrorEvent(int renderPtr, String errMsg) {
        super(renderPtr);
        this.errMsg = errMsg;
    }

    @Override
    public String getEventName() {
        return "camera.onError";
    }
}
