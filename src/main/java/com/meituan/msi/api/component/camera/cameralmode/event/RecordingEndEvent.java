package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * A recording ended (its time ran out or it was stopped). Published as "camera.onRecordingEnd"
 * (the name is this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class RecordingEndEvent extends BaseCameraEvent {
    public RecordingEndEvent(int renderPtr) {
        super(renderPtr);
    }

    @Override
    public String getEventName() {
        return "camera.onRecordingEnd";
    }
}
