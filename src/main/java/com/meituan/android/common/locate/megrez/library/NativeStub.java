/*
 * Guards the native engine calls. Each public wrapper first checks a static flag that is set
 * through setNativeSoLoadedState. While the flag is false, a wrapper returns false, -1 or nothing
 * without calling into native code. Once the flag is true, arguments pass straight through to the
 * matching native method.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

public class NativeStub {

    /**
     * Starts false and changes only through the package-private setter, which
     * Engine.setNativeSoLoadedState calls.
     */
    private static boolean IsNativeSoLoadedOK = false;

    NativeStub() {
    }

    static void setNativeSoLoadedState(boolean hasSoLoadedOK) {
        IsNativeSoLoadedOK = hasSoLoadedOK;
    }

    public static boolean initEngine(double lat, double lng, int[] pdrWarmupParams,
            double[] mr) {
        if (!IsNativeSoLoadedOK) {
            return false;
        }
        // Each initEngine call runs nativeInitNative before the engine is initialized with the
        // reference coordinates.
        nativeInitNative();
        return nativeInitialEngine(lat, lng, pdrWarmupParams, mr);
    }

    public static boolean resetEngine(double resetTime) {
        if (!IsNativeSoLoadedOK) {
            return false;
        }
        return nativeResetEngine(resetTime);
    }

    public static void destroy() {
        if (!IsNativeSoLoadedOK) {
            return;
        }
        nativeDestroy();
    }

    public static boolean sendInertialData(double[] sensorParams, int[] vibrate,
            Object[] tracks, int track_n) {
        if (!IsNativeSoLoadedOK) {
            return false;
        }
        return nativeSendInertialData(sensorParams, vibrate, tracks, track_n);
    }

    public static boolean getLocation(InertialLocation location) {
        if (!IsNativeSoLoadedOK) {
            return false;
        }
        return nativeGetLocation(location);
    }

    public static boolean setStartLocation(double startTime, InertialLocation location) {
        if (!IsNativeSoLoadedOK) {
            return false;
        }
        return nativeSetLocation(startTime, location);
    }

    public static int getVersion() {
        if (!IsNativeSoLoadedOK) {
            return -1;
        }
        // Only this wrapper catches Throwable from native code; in the others a link or native
        // failure propagates to the caller.
        try {
            return nativeGetVersion();
        } catch (Throwable e) {
            return -1;
        }
    }

    private static native boolean nativeInitialEngine(double lat, double lng,
            int[] pdrWarmupParams, double[] mr);

    private static native void nativeDestroy();

    private static native boolean nativeResetEngine(double resetTime);

    private static native boolean nativeSendInertialData(double[] sensorParams,
            int[] vibrate, Object[] tracks, int track_n);

    private static native boolean nativeGetLocation(InertialLocation location);

    private static native int nativeGetVersion();

    private static native boolean nativeSetLocation(double resetTime, InertialLocation location);

    private static native void nativeInitNative();
}
