package unnamed;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class TimeUtils2 {
    /**
     * Multiply nanoseconds by this to get milliseconds: 2,500,000 ns gives 2.5 ms.
     */
    private static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);

    /**
     * Returns the milliseconds elapsed since the given {@link #nanoTime()} value.
     */
    public static double millisSince(long nanoTime) {
        return (nanoTime() - nanoTime) * NANOS_TO_MILLIS;
    }

    /**
     * The elapsed-realtime clock keeps counting through deep sleep and needs API 17.
     */
    @TargetApi(17)
    public static long nanoTime() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
