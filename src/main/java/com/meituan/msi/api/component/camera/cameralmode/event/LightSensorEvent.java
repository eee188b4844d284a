package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * What the light sensor tells: whether the scene is very dark. Published as "camera.onLightSensor"
 * (the name is this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class LightSensorEvent extends BaseCameraEvent {
    public boolean isDeepDark;

    public LightSensorEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onLightSensor";
    }
}
