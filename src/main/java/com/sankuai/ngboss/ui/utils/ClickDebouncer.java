/*
 * Tells whether a click came too soon after the last accepted one, using one static timestamp on
 * the elapsedRealtime clock that every caller and both overloads share.
 */
package com.sankuai.ngboss.ui.utils;

import android.os.SystemClock;

/**
 * 按钮快速点击工具
 */
public class ClickDebouncer {
    private static long lastClickTime;
    private static long[] clickTimes = new long[8];

    /**
     * 默认500毫秒防抖
     */
    public static boolean isFastClick() {
        boolean isFast = (SystemClock.elapsedRealtime() - lastClickTime) <= 500;
        // The timestamp moves only on an accepted click, so rapid repeated taps are measured from
        // the first one, not the latest.
        if (!isFast) {
            lastClickTime = SystemClock.elapsedRealtime();
        }
        return isFast;
    }

    /**
     * 动态设置间隔
     * @param interval 间隔毫秒
     */
    public static boolean isFastClick(int interval) {
        boolean isFast = (SystemClock.elapsedRealtime() - lastClickTime) <= interval;
        if (!isFast) {
            lastClickTime = SystemClock.elapsedRealtime();
        }
        return isFast;
    }
}
