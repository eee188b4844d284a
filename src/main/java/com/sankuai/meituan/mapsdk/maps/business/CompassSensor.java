/*
 * Listens to the device's rotation-vector sensor and turns each sample into an azimuth heading in
 * degrees for a CompassListener. The same listener is also told when sensor accuracy changes.
 * start registers this object with the SensorManager and stop unregisters it. Samples are dropped
 * while there is no listener or before the ignoreUntil time.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.WindowManager;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

public class CompassSensor implements SensorEventListener {

    private final SensorManager sensorManager;
    private final WindowManager windowManager;
    private CompassListener listener;
    private Sensor compassSensor;
    private int accuracy;
    /**
     * Elapsed-realtime milliseconds before which samples are ignored. At 0, no sample is skipped.
     */
    private long ignoreUntil = 0L;

    public CompassSensor(Context context, CompassListener listener) {
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.compassSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /**
     * 100000 microseconds requests roughly ten samples per second. The system treats the rate only
     * as a hint.
     */
    public void start() {
        // sampling period in microseconds
        this.sensorManager.registerListener(this, this.compassSensor, 100000);
    }

    public void stop() {
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.listener == null) {
            return;
        }
        // Uses elapsedRealtime, so the time check is not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() < this.ignoreUntil) {
            return;
        }
        // The accuracy field starts at 0, which equals SENSOR_STATUS_UNRELIABLE. The warning is
        // therefore logged until an accuracy callback reports another value. Unreliable samples
        // are still dispatched.
        if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            LogUtil2.warn("Compass sensor is unreliable, device calibration is needed.");
        }
        dispatchHeading(computeHeading(event));
    }

    private float computeHeading(SensorEvent event) {
        // Azimuth from the rotation vector, normalized to [0, 360).
        float[] orientation = new float[3];
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // getOrientation gives the azimuth in radians from -π to π. A value of -90 degrees becomes
        // 270, so the result lies in [0, 360).
        float heading = (float) Math.toDegrees(orientation[0]);
        if (heading < 0) {
            heading = 360.0f + heading;
        }
        return heading;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Forwards only real changes. Since the field starts at 0, a first report of
        // SENSOR_STATUS_UNRELIABLE is not forwarded. The new value is stored even when there is no
        // listener.
        if (this.accuracy != accuracy) {
            if (this.listener != null) {
                this.listener.onAccuracyChanged(accuracy);
            }
            this.accuracy = accuracy;
        }
    }

    /**
     * Relies on onSensorChanged having checked the listener for null.
     */
    private void dispatchHeading(float heading) {
        this.listener.onHeadingChanged(heading);
    }


}
