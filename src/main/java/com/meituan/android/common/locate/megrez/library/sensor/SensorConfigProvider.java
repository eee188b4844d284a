/*
 * Builds one SensorConfig per available sensor in a static table keyed by slot (0 accelerometer, 1
 * magnetometer, 2 gyroscope, 3 pressure) and derives the batch size for the native engine. The
 * constructor fills the table and then computes the size, so one instance must exist before
 * getNativeReportSize means anything. The table and the size are static and shared by all
 * instances. A later construction overwrites keys but leaves any slot whose sensor is now null.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.model.SensorConfig;

/**
 * 传感器参数提供类。
 */
public class SensorConfigProvider {
    /**
     * config索引值
     */
    private static SparseArray<SensorConfig> mSensorConfigs = new SparseArray<>();
    private static int mNativeCacheReportSize = 0;
    private static int NativeReportTimeInOneSecond = 5;

    public SensorConfigProvider(Sensor accSensor, Sensor gyroSensor, Sensor mageSensor, Sensor pressureSensor) {
        initSensorConfig(accSensor, gyroSensor, mageSensor, pressureSensor);
    }

    /**
     * The interval is in microseconds: 10000 becomes 0.01 s, which gives 100 samples per second.
     */
    private static int getSensorCacheCount(long interval) {
        double second = (float) interval / 1E06;
        return (int) (1d / second);
    }

    /**
     * With all three motion sensors present: 100 + 100 + 50 = 250 samples per second, divided by 5
     * reports per second, gives 50 samples per batch. Pressure is left out because its config is
     * not reported natively.
     */
    private void calculateNativeReportParams() {
        mNativeCacheReportSize = 0;
        for (int i = 0; i < mSensorConfigs.size(); i++) {
            SensorConfig config = mSensorConfigs.valueAt(i);
            if (config.isReportNative) {
                mNativeCacheReportSize += getSensorCacheCount(config.interval);
            }
        }
        mNativeCacheReportSize /= NativeReportTimeInOneSecond;
    }

    private boolean initSensorConfig(Sensor pAccSensor, Sensor pGyroSensor, Sensor pMageSensor, Sensor pPressureSensor) {
        if (pAccSensor != null) {
            // Intervals are in microseconds. Only pressure has isReportNative false.
            mSensorConfigs.put(0, new SensorConfig(10 * 1000, pAccSensor, true));
        }
        if (pGyroSensor != null) {
            mSensorConfigs.put(2, new SensorConfig(10 * 1000, pGyroSensor, true));
        }
        if (pMageSensor != null) {
            mSensorConfigs.put(1, new SensorConfig(20 * 1000, pMageSensor, true));
        }
        if (pPressureSensor != null) {
            mSensorConfigs.put(3, new SensorConfig(200 * 1000, pPressureSensor, false));
        }

        calculateNativeReportParams();
        return true;
    }

    public SensorConfig get(int index) {
        return mSensorConfigs.get(index);
    }

    public static SparseArray<SensorConfig> getSensorConfigs() {
        return mSensorConfigs;
    }

    public static int getNativeReportSize() {
        return mNativeCacheReportSize;
    }

    public static int getNativeReportTimeInOneSecond() {
        return NativeReportTimeInOneSecond;
    }
}
