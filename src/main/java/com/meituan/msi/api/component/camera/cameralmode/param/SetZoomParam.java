package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of CameraContext.setZoom: the zoom level, from 1 to the camera's highest.
 */
@MsiSupport
public class SetZoomParam {
    public int zoom;
}
