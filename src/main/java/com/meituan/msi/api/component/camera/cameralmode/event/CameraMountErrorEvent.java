package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * The camera could not be opened for the preview. Published as "camera.onMountError" (the name is
 * this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class CameraMountErrorEvent extends BaseCameraEvent {
    public CameraMountErrorEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onMountError";
    }
}
