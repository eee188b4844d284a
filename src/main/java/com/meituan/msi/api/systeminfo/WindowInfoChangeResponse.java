package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The window figures sent with "onWindowInfoChange": pixel ratio, screen and window sizes in pixels, the
 * orientation name ("portrait" or "landscape") and the host's extra figures.
 */
@MsiSupport
public class WindowInfoChangeResponse {

    public float pixelRatio;

    public int screenWidth;

    public int screenHeight;

    public int windowWidth;

    public int windowHeight;

    public String orientation;

    public WindowInfoMtParam _mt;
}
