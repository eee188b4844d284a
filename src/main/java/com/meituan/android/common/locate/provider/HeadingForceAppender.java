/*
 * Keeps the latest accelerometer and magnetometer readings, which arrive through a SensorMonitor
 * listener between start and stop. From these it computes the device azimuth in degrees on demand.
 * addHeading writes that value into a location's extras under "heading". Each getHeading call
 * recomputes the orientation, and when either reading is missing or the rotation matrix cannot be
 * built, the previous orientation (initially all zeros) is used.
 */
package com.meituan.android.common.locate.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.sensor.SensorMonitor;
import com.meituan.android.common.locate.util.BaseAppender;

public class HeadingForceAppender extends BaseAppender {

    private static HeadingForceAppender instance;
    private MtLocation lastLocation = null;
    /**
     * Latest readings, cloned from each event because the framework may reuse SensorEvent objects
     * and their value arrays.
     */
    private float[] accelerometerValues;
    private float[] magnetometerValues;
    private boolean started = false;
    /**
     * A 4x4 matrix. getRotationMatrix and getOrientation accept both the 9- and 16-element forms.
     */
    private float rotationMatrix[] = new float[16];

    private float orientation[] = new float[3];

    private HeadingForceAppender() {
    }

    /**
     * 弧度转角度
     */
    public static float toDegrees(float x) {
        // For example, π/2 radians gives 90 degrees.
        return (float) (x * 180 / Math.PI);
    }

    public synchronized static HeadingForceAppender getInstance() {
        if (instance == null) {
            instance = new HeadingForceAppender();
        }
        return instance;
    }

    /**
     * Returns false without touching orientation, so callers fall back to the last computed
     * values.
     */
    private boolean updateOrientation() {
        if (accelerometerValues == null) {
            return false;
        }
        if (magnetometerValues == null) {
            return false;
        }
        boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues,
                magnetometerValues);
        if (!success) {
            return false;
        }
        SensorManager.getOrientation(rotationMatrix, orientation);
        return true;
    }

    @Override
    public String getName() {
        return "GearsHeadingForceAppender ";
    }


    public void addHeading(MtLocation loc) {
        if (loc == null) {
            return;
        }
        Bundle extras = loc.getExtras();
        // A bundle is created when missing, so the heading is always stored. An existing "heading"
        // entry is overwritten.
        if (extras == null) {
            extras = new Bundle();
            loc.setExtras(extras);
        }
        extras.putFloat("heading", getHeading());

    }

    private SensorMonitor.SensorListener sensorListener = new SensorMonitor.SensorListener() {
        @Override
        public int getSensorFlags() {
            return 17;
        }

        @Override
        public long getInterval() {
            return 0;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }
            // Readings from any other sensor type are ignored.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values.clone();
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetometerValues = event.values.clone();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Override
    public void stop() {
        SensorMonitor.getInstance(ContextProvider2.getContext()).unregister(sensorListener);
    }

    @Override
    public void start() {
        SensorMonitor.getInstance(ContextProvider2.getContext()).register(sensorListener);
    }

    public synchronized void pause() {
        super.performPause();
    }

    /**
     * orientation[0] is the azimuth that getOrientation returns in radians between -π and π, so
     * the result lies between -180 and 180 degrees.
     */
    public synchronized float getHeading() {
        this.updateOrientation();
        if (orientation == null) {
            return 0.0f;
        }
        return toDegrees(orientation[0]);
    }

    public synchronized void resume() {
        super.performResume();
    }

}
