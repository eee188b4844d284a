/*
 * Carries a saved photo's temp path, uri, pixel size and exif map, all set through the
 * constructor, under the fixed name "camera.onPictureSaved".
 */
package com.meituan.msi.api.component.camera.cameralmode.event;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.component.camera.event.BaseCameraEvent;

import java.util.Map;

@MsiSupport
public class TakePhtotEvent extends BaseCameraEvent {
    public TakePhtotEvent(int renderPtr, String tempImagePath, String uri, int width, int height, Map exif) {
        super(renderPtr);
        this.tempImagePath = tempImagePath;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.exif = exif;
    }

    @Override
    public String getEventName() {
        return "camera.onPictureSaved";
    }


    public String tempImagePath;
    public String uri;
    public int width;
    public int height;
    /**
     * The raw Map is stored by reference exactly as passed, so it may be null, and its key and
     * value types are not constrained.
     */
    public Map exif;
}
