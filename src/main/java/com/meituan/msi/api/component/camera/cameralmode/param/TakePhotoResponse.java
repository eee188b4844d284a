package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

/**
 * Answer of CameraContext.takePhoto: the saved picture's path and uri, its size, and its EXIF
 * entries when asked for.
 */
@MsiSupport
public class TakePhotoResponse {
    public String tempImagePath;

    public String uri;

    public int width;

    public int height;

    public Map exif;

    public TakePhotoResponse(String tempImagePath, String uri, int width, int height, Map exif) {
        this.tempImagePath = tempImagePath;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.exif = exif;
    }
}
