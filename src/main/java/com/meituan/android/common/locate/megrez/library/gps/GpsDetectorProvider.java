package com.meituan.android.common.locate.megrez.library.gps;

import android.content.Context;
import android.os.Looper;

/**
 * Holds the one GNSS signal detector of the process, made by the first ensureInit.
 */
public class GpsDetectorProvider {
    private static volatile AbsGpsDetector detector;

    private GpsDetectorProvider() {
    }

    /**
     * Makes the detector on the first call; later calls keep it. This build uses the
     * GpsStatus-based {@link LegacyGpsDetector}.
     */
    public static void ensureInit(Context context, Looper looper) {
        if (detector == null) {
            synchronized (GpsDetectorProvider.class) {
                if (detector == null) {
                    detector = new LegacyGpsDetector(context, looper);
                }
            }
        }
    }

    /** The detector, or null before ensureInit. */
    public static AbsGpsDetector getInstance() {
        return detector;
    }
}
