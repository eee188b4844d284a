package com.meituan.android.facedetection.algo;

/**
 * Stand-in for the configuration of the native face-liveness detection library, which is not part
 * of this tree. It only holds the values the caller passes.
 */
public class FaceLivenessConfig {

    public final int mode;
    public final int brushFaceWillingness;
    public final byte[] edk;
    public final int flagDetEyeOpen;

    public FaceLivenessConfig(int mode, int brushFaceWillingness, byte[] edk, int flagDetEyeOpen) {
        this.mode = mode;
        this.brushFaceWillingness = brushFaceWillingness;
        this.edk = edk;
        this.flagDetEyeOpen = flagDetEyeOpen;
    }
}
