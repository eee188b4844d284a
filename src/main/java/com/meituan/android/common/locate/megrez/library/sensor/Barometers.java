/*
 * Converts barometric pressure readings into an altitude kept in one static field. The shared
 * listener updates that field from pressure events, and getAltitude() returns it, or
 * DEFAULT_ALTITUDE (-1000) until the first reading arrives.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 获取气压以及海拔高度的辅助类
 * 需要单独实现，就是单独监听这个就完了
 */
public class Barometers {

    public static final float DEFAULT_ALTITUDE = -1000;
    private static float Altitude = DEFAULT_ALTITUDE;

    public static float getAltitude() {
        return Altitude;
    }

    // 按标准大气压（1013.25 hPa）由气压换算海拔高度
    private static float getAltitude(float pressure) {
        // At 1013.25 hPa the ratio is 1, so the result is 0 metres, and lower pressure gives a
        // positive altitude.
        return (1.0F - (float) Math.pow(pressure / 1013.25F, 0.19029495120048523)) * 44330.0F;
    }

    private static SensorEventListener BaroSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }

            // Events of other types are ignored, so SensorDataConsumer can forward every event
            // here.
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                Altitude = getAltitude(event.values[0]);
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static SensorEventListener getSensorEventListener() {
        return BaroSensorListener;
    }
}
