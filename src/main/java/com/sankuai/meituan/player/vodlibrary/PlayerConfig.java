/*
 * Holds auto-play, buffering, progress-interval and extra-parameter settings for a VOD player.
 * Only the extra parameters have a setter here.
 */
package com.sankuai.meituan.player.vodlibrary;

import java.util.HashMap;

public class PlayerConfig {
    private boolean autoPlay = true;
    private int bufferPercent = 100;
    /**
     * Each instance copies the static sizes when it is constructed, so changing defaultBufferSize
     * or maxBufferSize later affects only configs created afterwards.
     */
    public static int defaultBufferSize = 5242880;
    private int minBufferSize = defaultBufferSize;
    public static int maxBufferSize = 31457280;
    private int bufferLimit = maxBufferSize;

    private HashMap<String, Object> extraParams;
    private int progressInterval;

    public int getBufferPercent() {
        return bufferPercent;
    }

    public int getMinBufferSize() {
        return minBufferSize;
    }

    /**
     * The progress callback interval in milliseconds; 0 leaves the player's own interval.
     */
    public int getProgressInterval() {
        return progressInterval;
    }

    /**
     * The map is stored and returned by reference, so the caller and this config share one mutable
     * map.
     */
    public HashMap<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(HashMap<String, Object> extraParams) {
        this.extraParams = extraParams;
    }
}
