/*
 * Computes a compass heading in degrees from the latest accelerometer and magnetic-field readings
 * and stores it as the "heading" float in a location's extras. One shared instance registers an
 * anonymous listener with the sensor dispatcher in startSensor and removes it in stopSensor. The
 * listener only copies each reading into a field. getHeading, which attachHeading calls, rebuilds
 * the rotation matrix and orientation from those two fields on demand, so the heading reflects
 * whatever readings arrived last and stays 0 until a rotation matrix has first been computed.
 */
package com.meituan.android.common.locate.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.sensor.SensorDispatcher;
import com.meituan.android.common.locate.util.SensorController;

/**
 * sensor heading appender
 *
 * Fills in the "heading" extra of a location from the accelerometer and magnetic field sensors.
 */

public class GearsHeadingAppender extends SensorController {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static GearsHeadingAppender instance;

    private MtLocation lastLocation = null;
    private boolean running = false;
    private float accelerometerValues[];
    private float magneticValues[];

    /**
     * A 16-element array holds a 4x4 rotation matrix, which SensorManager.getRotationMatrix and
     * getOrientation both accept.
     */
    private float[] mainRotMatrix = new float[16];
    /**
     * Starts as all zeros, so the heading is 0 degrees until the first successful
     * updateOrientation.
     */
    private float mainOrientationValues[] = new float[3];

    private GearsHeadingAppender() {
        running = false;
    }

    public static float radiansToDegrees(float f) {
        // For example, Math.PI / 2 radians becomes 90.0 degrees.
        return (float) (180.0f * f / Math.PI);
    }

    /**
     * The method is synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized GearsHeadingAppender getInstance() {
        if (instance == null) {
            instance = new GearsHeadingAppender();
        }
        return instance;
    }

    @Override
    public String getName() {
        return "GearsHeadingForceAppender ";
    }

    public void attachHeading(MtLocation location) {
        if (location == null) {
            return;
        }
        Bundle extras = location.getExtras();
        // Creates and attaches a Bundle when none exists, so the heading always has somewhere to
        // go; an existing "heading" entry is overwritten.
        if (extras == null) {
            extras = new Bundle();
            location.setExtras(extras);
        }
        extras.putFloat("heading", getHeading());
    }


    private SensorDispatcher.Listener sensorListener = new SensorDispatcher.Listener() {
        @Override
        public int getSensorMask() {
            return 17;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Copies the values so the stored reading no longer depends on the event's own
                // array.
                accelerometerValues = event.values.clone();
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticValues = event.values.clone();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public long getDelay() {
            return 0;
        }
    };

    @Override
    public void stopSensor() {
        SensorDispatcher.getInstance(ContextProvider2.getContext()).unregister(sensorListener);
    }

    @Override
    public void startSensor() {
        SensorDispatcher.getInstance(ContextProvider2.getContext()).register(sensorListener);
    }


    public synchronized float getHeading() {
        // a failed update keeps the previously computed orientation
        updateOrientation();
        if (mainOrientationValues == null) {
            return 0;
        }
        // Index 0 of getOrientation's output is the azimuth in radians, within -PI to PI, so the
        // result lies between -180 and 180.
        float degrees = radiansToDegrees(mainOrientationValues[0]);
        return degrees;
    }

    /**
     * Returns false and leaves the matrix and orientation untouched when either reading is
     * missing, or when getRotationMatrix rejects the pair, for example while the device is in free
     * fall.
     */
    private boolean updateOrientation() {
        if (accelerometerValues == null) {
            return false;
        }
        if (magneticValues == null) {
            return false;
        }
        // The inclination matrix is not needed, so null is passed for it.
        if (!SensorManager.getRotationMatrix(mainRotMatrix, null, accelerometerValues, magneticValues)) {
            return false;
        }
        SensorManager.getOrientation(mainRotMatrix, mainOrientationValues);
        return true;
    }

    public synchronized void resume() {
        super.resumeSensor();
    }

    public synchronized void pause() {
        super.pauseSensor();
    }

}
