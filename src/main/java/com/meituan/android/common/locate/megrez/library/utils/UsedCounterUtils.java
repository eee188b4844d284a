package com.meituan.android.common.locate.megrez.library.utils;

/**
 * Counts the users of a shared resource: the first user starts it, the last one to leave stops
 * it.
 */
public abstract class UsedCounterUtils {
    private int count;

    /** Name of the counted resource, for the log. */
    public abstract String getName();

    /** The count went from 0 to 1. */
    public abstract void onStart();

    /** The count went back to 0. */
    public abstract void onStop();

    public synchronized void increase() {
        count++;
        MegrezLogUtils.d(getName() + "used count:" + count);
        if (count == 1) {
            onStart();
        }
    }

    /** A decrease below 0 is ignored. */
    public synchronized void decrease() {
        if (count <= 0) {
            return;
        }
        count--;
        MegrezLogUtils.d(getName() + "used count:" + count);
        if (count == 0) {
            onStop();
        }
    }
}
