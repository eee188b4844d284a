package com.dianping.video.model;

/**
 * How a video frame is scaled onto its surface.
 */
public class ScaleConfig {

    public enum ScaleType {
        CENTER_CROP,
        CENTER_INSIDE,
        FIT_XY
    }
}
