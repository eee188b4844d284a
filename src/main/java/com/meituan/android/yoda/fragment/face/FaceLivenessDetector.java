/*
 * Holds one process-wide FaceLivenessDet, created eagerly at class initialisation; every
 * getInstance().getDetector() call returns that same detector object.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.facedetection.algo.FaceLivenessDet;

public class FaceLivenessDetector {
    private static final FaceLivenessDetector INSTANCE = new FaceLivenessDetector();

    private FaceLivenessDet detector;

    private FaceLivenessDetector() {
        detector = new FaceLivenessDet();
    }

    public FaceLivenessDet getDetector() {
        return detector;
    }

    public static FaceLivenessDetector getInstance() {
        return INSTANCE;
    }
}
