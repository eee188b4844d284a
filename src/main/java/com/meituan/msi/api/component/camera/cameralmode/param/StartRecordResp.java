package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of CameraContext.startRecord: where the video and its thumbnail will be, and the video's
 * uri.
 */
@MsiSupport
public class StartRecordResp {
    public String tempThumbPath;

    public String tempVideoPath;

    public String uri;

    public StartRecordResp(String tempThumbPath, String tempVideoPath, String uri) {
        this.tempThumbPath = tempThumbPath;
        this.tempVideoPath = tempVideoPath;
        this.uri = uri;
    }
}
