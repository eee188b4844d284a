package com.sankuai.xm.video;

import unnamed.VideoCallback;

/**
 * The video recording settings of the IM SDK: the longest clip (ms; 0 lets the screen choose) and
 * the callback that gets the recorded clip.
 */
public final class BleDevice2 {

    private static final BleDevice2 INSTANCE = new BleDevice2();

    private int maxDuration;

    private VideoCallback videoCallback;

    private BleDevice2() {
    }

    public static BleDevice2 getInstance() {
        return INSTANCE;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }
}
