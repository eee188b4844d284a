// Stand-in for the scanner SDK's MBarResult (com.meituan.android.edfu.mbar, which no registry
// serves): one code read from a frame. The scan view stand-in decodes nothing, so none is made here.
package com.meituan.android.edfu.mbar.camera.decode;

public class MBarResult {
    /** The code's box in the image. */
    public float x0;
    public float y0;
    public float x1;
    public float y1;

    public float confidence;

    /** True when the native decoder read it. */
    public boolean isNative;

    /** The code's type. */
    public int type;

    /** The code's text. */
    public String result;
}
