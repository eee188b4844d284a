package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

/**
 * A tap or double tap on the preview, where it touched (dp, screen-relative). Published as
 * "camera.onTouch" (the name is this build's choice, in the form of the other camera events).
 */
@MsiSupport
public class TouchEvent extends BaseCameraEvent {

    public boolean doubleTap;

    public TouchOrigin touchOrigin;

    public int viewId;

    public TouchEvent(int renderPtr, boolean doubleTap, TouchOrigin touchOrigin, int viewId) {
        super(renderPtr);
        this.doubleTap = doubleTap;
        this.touchOrigin = touchOrigin;
        this.viewId = viewId;
    }

    @Override
    public String getEventName() {
        return "camera.onTouch";
    }

    /** Where a touch landed, in dp. */
    @MsiSupport
    public static class TouchOrigin {
        public int x;

        public int y;
    }
}
