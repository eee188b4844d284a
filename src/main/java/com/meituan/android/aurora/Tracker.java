package com.meituan.android.aurora;

/**
 * The start-up tracking switch: level 0 tracks nothing, 1 the primary stage, 2 also the
 * secondary, 3 also the tertiary one. Nothing in this build raises the level, so tracking is off.
 */
final class Tracker {
    private volatile int level;

    /**
     * True when the primary stage is tracked.
     */
    boolean isPrimaryEnabled() {
        return level >= 1;
    }

    /**
     * True when the secondary stage is tracked.
     */
    boolean isSecondaryEnabled() {
        return level >= 2;
    }

    /**
     * True when the tertiary stage is tracked.
     */
    boolean isTertiaryEnabled() {
        return level >= 3;
    }
}
