package com.meituan.msi.api.component.camera.scanmode;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * The torch was switched on or off. Published as "camera.onSwitchTorch" (the name is this build's
 * choice, in the form of the other camera events).
 */
@MsiSupport
public class OnSwitchTorchEvent extends BaseCameraEvent {
    public boolean isTorchOpen;

    public OnSwitchTorchEvent(int renderPtr, boolean isTorchOpen) {
        super(renderPtr);
        this.isTorchOpen = isTorchOpen;
    }

    @Override
    public String getEventName() {
        return "camera.onSwitchTorch";
    }
}
