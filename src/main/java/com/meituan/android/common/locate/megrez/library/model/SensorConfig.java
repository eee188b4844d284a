package com.meituan.android.common.locate.megrez.library.model;

import android.hardware.Sensor;

/**
 * How one sensor is sampled: its sampling interval, the sensor, and whether its samples go to the
 * native engine.
 */
public class SensorConfig {
    /** Sampling interval in microseconds. */
    public final int interval;
    /** Samples per second, from the interval. */
    public final double sample;
    public final Sensor sensor;
    public final boolean isReportNative;

    public SensorConfig(int interval, Sensor sensor, boolean isReportNative) {
        this.interval = interval;
        this.sample = interval > 0 ? 1E6 / interval : 0;
        this.sensor = sensor;
        this.isReportNative = isReportNative;
    }
}
