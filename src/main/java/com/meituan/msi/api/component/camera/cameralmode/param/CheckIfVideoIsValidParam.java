package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of CameraContext.checkIfVideoIsValid: the video's path (as the page knows it).
 */
@MsiSupport
public class CheckIfVideoIsValidParam {
    public String path;
}
