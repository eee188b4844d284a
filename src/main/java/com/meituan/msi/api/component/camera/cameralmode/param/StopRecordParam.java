package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of CameraContext.stopRecord: whether the video is to be compressed.
 */
@MsiSupport
public class StopRecordParam {
    public boolean compressed;
}
