/*
 * Collects barometric pressure samples while started and the pressure config is enabled. Each
 * event is scaled, clamped, timestamped with wall-clock milliseconds and appended to an in-memory
 * list. The list is trimmed to the sample count configured in PressureSensorConfig. Each new
 * sample is also forwarded to FusionLocationCenter.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.util.Pair;

import com.meituan.android.common.locate.fusionlocation.FusionLocationCenter;
import com.meituan.android.common.locate.reporter.PressureSensorConfig;
import com.meituan.android.common.locate.sensor.SensorMonitor;

import java.util.LinkedList;
import java.util.List;

public class PressureProvider {
    private static volatile PressureProvider instance = null;

    public static PressureProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (PressureProvider.class) {
                if (instance == null) {
                    // The context from the first call is kept. Contexts passed on later calls are
                    // ignored.
                    instance = new PressureProvider(context);
                }
            }
        }
        return instance;
    }

    private PressureProvider(Context context) {
        this.context = context;
    }

    private final int maxSampleCount = 1000000;
    private final List<Pair<Long, Float>> pressureSamples = new LinkedList<Pair<Long, Float>>();
    private Context context;
    private boolean running = false;

    private SensorMonitor.SensorListener sensorListener = new SensorMonitor.SensorListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }

            if (event.sensor.getType() != Sensor.TYPE_PRESSURE) {
                return;
            }

            // Math.round returns an int, so the reading is rounded to hundredths and then divided
            // by 1000. For example, 1013.25 becomes 101325 and then 101.325.
            float value = Math.round(event.values[0] * 100f) / 1000f;
            value = (value > 1000000) ? 1000000 : value;

            // keep only the most recent samples, up to the configured count
            int count = PressureSensorConfig.getInstance(context).getMaxSampleCount();
            Pair<Long, Float> pair = new Pair<Long, Float>(System.currentTimeMillis(), value);
            pressureSamples.add(pair);
            // The limit is read on every event, so lowering it trims the oldest samples on the
            // next reading. A limit of 0 or less leaves the list empty after each event.
            while(pressureSamples.size() > count) {
                pressureSamples.remove(0);
            }
            // The new sample is forwarded even when trimming has already removed it from the list.
            FusionLocationCenter.getInstance().onPressureChanged(pair);
        }

        @Override
        public int getSensorFlags() {
            return 4096;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public long getInterval() {
            return 500;
        }
    };

    /**
     * When the config is disabled nothing is registered and running keeps its previous value.
     */
    public void start() {
        if (sensorListener != null) {
            if (PressureSensorConfig.getInstance(context).isEnabled()) {
                SensorMonitor.getInstance(context).register(sensorListener);
                running = true;
            }
        }
    }

    /**
     * Unregisters and clears the flag unconditionally, whether or not start registered the
     * listener.
     */
    public void stop() {
        SensorMonitor.getInstance(context).unregister(sensorListener);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
