package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of CameraContext.stopRecord: the video's and its thumbnail's paths, and the video's uri.
 */
@MsiSupport
public class StopRecordResp {
    public String tempThumbPath;

    public String tempVideoPath;

    public String uri;
}
