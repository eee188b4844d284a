/*
 * Zoom event with a fixed name. zoom stays 0.0 until a caller assigns it after construction.
 */
package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

@MsiSupport
public class SendZoomEvent extends BaseCameraEvent {
    public SendZoomEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onSendZoom";
    }

    public double zoom;
}
