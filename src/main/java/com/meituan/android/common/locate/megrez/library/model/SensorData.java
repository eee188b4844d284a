package com.meituan.android.common.locate.megrez.library.model;

/**
 * One sensor sample for the inertial engine: its time, sensor type (0 accelerometer,
 * 1 magnetometer, 2 gyroscope) and values.
 */
public class SensorData {
    /** Sample time in seconds since boot, the clock of the engine's timestamps. */
    public final double timestamp;
    public final int sensorType;
    public final float[] data;
    private final long rawTimestamp;

    /**
     * @param rawTimestamp the sensor event's time in nanoseconds since boot
     */
    public SensorData(long rawTimestamp, int sensorType, float[] data) {
        this.rawTimestamp = rawTimestamp;
        this.timestamp = rawTimestamp / 1E9;
        this.sensorType = sensorType;
        this.data = data;
    }

    /** The sensor event's time in nanoseconds since boot. */
    public long getRawTimestamp() {
        return rawTimestamp;
    }
}
