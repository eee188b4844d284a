package com.meituan.epassport.base.utils;

import android.content.Context;
import android.os.SystemClock;

import java.util.WeakHashMap;

/**
 * Drops repeated WeChat bind steps that come too close together for the same page: a call less than
 * THROTTLE_MILLIS after the previous one for that context is throttled.
 */
public class ThrottleUtils {

    /**
     * This build's choice: the interval is stated nowhere in the tree.
     */
    private static final long THROTTLE_MILLIS = 500;

    private static final WeakHashMap<Context, Long> lastCalls = new WeakHashMap<>();

    public static synchronized boolean isThrottled(Context context) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastCalls.get(context);
        lastCalls.put(context, now);
        return last != null && now - last < THROTTLE_MILLIS;
    }
}
