package unnamed;

import android.os.SystemClock;

/**
 * Drops the second of two clicks that come too close together (a double tap on a button that
 * opens a page or sends a request).
 */
public final class ClickGuard {
    /** Clicks closer than this to the previous one are dropped, in milliseconds. */
    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private ClickGuard() {
    }

    /**
     * Whether this click comes within 500 ms of the last one that was let through; a click that
     * is let through starts a new interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Same as {@link #isFastClick()}. */
    public static boolean isRepeatedClick() {
        return isFastClick();
    }

    /** Same as {@link #isFastClick()}. */
    public static boolean isRapidClick() {
        return isFastClick();
    }

    /** Same as {@link #isFastClick()}. */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /** Same as {@link #isFastClick()}. */
    public static boolean isBlocked() {
        return isFastClick();
    }
}
