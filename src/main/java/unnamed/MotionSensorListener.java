/*
 * Forwards the first three values of sensor events to a TriFloatCallback. The constructor gets a
 * sensor manager through the privacy wrapper and asks it for the default sensor of type 4; start
 * registers this listener for that sensor and stop unregisters it, and both do nothing when no
 * sensor was found.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class MotionSensorListener implements SensorEventListener {
    private Sensor sensor;
    private MtSensorManager sensorManager;
    private Context context;
    private TriFloatCallback listener = null;

    public MotionSensorListener(Context context) {
        this.context = context;
        sensorManager = Privacy.createSensorManager(context, "com.meituan.android.edfu:mbar");
        // A null manager leaves sensor null, so the sensor check in start and stop also keeps them
        // from using the null manager.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(4);
        }
    }

    public void stop() {
        if (sensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void start() {
        if (sensor != null) {
            try {
                // Any Throwable from registration is swallowed, so a failed start leaves the
                // listener silently unregistered.
                sensorManager.registerListener(this, this.sensor, 3);
            } catch (Throwable ignored) {
            }

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are dropped while no callback is set, and each matching event must carry at least
        // three values.
        if (4 == event.sensor.getType() && this.listener != null) {
            this.listener.onValues(event.values[0], event.values[1], event.values[2]);
        }

        if (9 == event.sensor.getType() && this.listener != null) {
            this.listener.onValues(event.values[0], event.values[1], event.values[2]);
        }

        if (1 == event.sensor.getType() && this.listener != null) {
            this.listener.onValues(event.values[0], event.values[1], event.values[2]);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setListener(TriFloatCallback l) {
        this.listener = l;
    }
}
