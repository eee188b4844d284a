/*
 * Holds a cubic Bezier curve as four timed points and estimates its length by sampling the curve
 * and adding up the straight chords between samples.
 */
package com.sankuai.ng.business.common.mrn.ui.signature.utils;

public class CubicBezier {

    public TimedPoint start;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint end;

    public CubicBezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.start = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.end = endPoint;
    }

    public float measureLength() {
        // Ten intervals give eleven samples at t = 0, 0.1, …, 1.0; chords never exceed the arc
        // they span, so the sum can only fall short of the true length.
        int sampleRes = 10;
        double xSum = 0;
        double lastX = 0;
        double lastY = 0;

        for (int i = 0; i <= sampleRes; i++) {
            float t = (float) i / sampleRes;
            double x = bezierValue(t, start.x, control1.x, control2.x, end.x);
            double y = bezierValue(t, start.y, control1.y, control2.y, end.y);
            // The first sample only seeds lastX and lastY, because no chord ends there.
            if (i > 0) {
                double xDiff = x - lastX;
                double yDiff = y - lastY;
                // 各采样段长度累加
                xSum += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            lastX = x;
            lastY = y;
        }

        return (float) xSum;
    }

    /**
     * Evaluates one coordinate in cubic Bernstein form: t = 0 gives start, t = 1 gives end, and t
     * = 0.5 gives (start + 3·control1 + 3·control2 + end) / 8.
     */
    public double bezierValue(float t, float start, float control1, float control2, float end) {
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t) + 3.0 * control1 * (1.0 - t) * (1.0 - t) * t + 3.0 * control2 * (1.0 - t) * t * t + end * t * t * t;
    }

}
