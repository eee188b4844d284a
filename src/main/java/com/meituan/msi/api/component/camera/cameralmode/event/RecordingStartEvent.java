/*
 * Carries the result of starting a recording: thumbnail and video temp paths, a uri and two
 * orientation values, all set once through the constructor.
 */
package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

@MsiSupport
public class RecordingStartEvent extends BaseCameraEvent {
    /**
     * renderPtr goes only to the base class. The other arguments are stored as given, with no null
     * or range checks.
     */
    public RecordingStartEvent(int renderPtr, String tempThumbPath,
                               String tempVideoPath, String uri, int videoOrientation, int deviceOrientation) {
        super(renderPtr);
        this.tempThumbPath = tempThumbPath;
        this.tempVideoPath = tempVideoPath;
        this.uri = uri;
        this.mVideoOrientation = videoOrientation;
        this.mDeviceOrientation = deviceOrientation;
    }

    @Override
    public String getEventName() {
        return "camera.onRecordingStart";
    }

    public String tempThumbPath;
    public String tempVideoPath;
    public String uri;

    private int mVideoOrientation;
    private int mDeviceOrientation;
}
