/*
 * Stores an immutable point together with its creation time in milliseconds, so that distance and
 * speed between points can be computed.
 */
package com.sankuai.ng.business.common.mrn.ui.signature.utils;

public class TimedPoint {
    public final float x;
    public final float y;

    public final long timestamp;

    public TimedPoint(float x, float y) {
        this.x = x;
        this.y = y;

        this.timestamp = System.currentTimeMillis();
    }

    public float velocityFrom(TimedPoint start) {
        // Gives distance per millisecond; with equal timestamps, a zero distance yields NaN and
        // any other distance yields Infinity.
        float velocity = this.distanceTo(start) / (this.timestamp - start.timestamp);
        // NaN alone is unequal to itself, so the 0/0 case returns 0.
        if (velocity != velocity) return 0f;

        return velocity;
    }

    public float distanceTo(TimedPoint point) {
        return (float) Math.sqrt(Math.pow(point.x - this.x, 2) + Math.pow(point.y - this.y, 2));
    }
}
