package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of CameraContext.checkIfVideoIsValid: whether the file holds a video.
 */
@MsiSupport
public class CheckIfVideoIsValidResp {
    public boolean isValid;
}
