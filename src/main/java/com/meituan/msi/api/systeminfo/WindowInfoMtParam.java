package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The host's extra window figures of a window-info answer: the soft menu bar, the real window height, and the
 * font scales and pixel ratio of the screen and the window.
 */
@MsiSupport
public class WindowInfoMtParam {

    public boolean softMenuBarEnabled;

    public int softMenuBarHeight;

    public int realWindowHeight;

    public float screenFontScale;

    public float windowFontScale;

    public float windowPixelRatio;
}
