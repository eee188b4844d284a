package com.meituan.android.facedetection.algo;

/**
 * Stand-in for the native face-liveness detector (a device/native engine that is not part of this
 * tree). It has no engine behind it: init and configure fail, so callers never reach detection, no
 * face is ever detected and no liveness check is ever reported as passed.
 */
public class FaceLivenessDet {

    /** Result returned by every call: the engine is not available. */
    public static final int RESULT_UNAVAILABLE = -1;

    public FaceLivenessDet() {
    }

    /**
     * Initialises the engine. The stand-in has none, so this always fails.
     */
    public int wrapFaceLivenessDetInit() {
        return RESULT_UNAVAILABLE;
    }

    /**
     * Configures the engine. Callers treat only 1 as success; the stand-in never returns it.
     */
    public int wrapFaceLivenessDetConfigure(FaceLivenessConfig config) {
        return RESULT_UNAVAILABLE;
    }
}
