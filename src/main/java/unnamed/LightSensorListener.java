/*
 * Wraps the device light sensor, obtained through a privacy-wrapped sensor manager, and reports
 * each reading to optional lux and threshold listeners. The caller calls register to start
 * readings and unregister to stop them. A non-negative threshold splits readings into dark (below
 * it) and bright. A negative threshold uses fixed dark and bright levels with a gap between them.
 * The latest dark/bright verdict is also kept in a static flag that all instances share.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class LightSensorListener implements SensorEventListener {
    private Context context;
    private float threshold;
    private MtSensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * Static, so every instance writes the same flag and the last reading from any sensor wins.
     */
    public static boolean isDark = false;
    public ThresholdListener thresholdListener;
    public LuxListener luxListener;

    public LightSensorListener(Context context, float threshold) {
        this.context = context;
        this.threshold = threshold;
        sensorManager = Privacy.createSensorManager(context,"com.meituan.android.edfu:mbar");
    }

    /**
     * Does nothing if the manager could not be created or the device has no light sensor; any
     * error while registering is ignored.
     */
    public void register() {
        if (sensorManager == null)
            return;
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            try {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Throwable t) {
            }
        }
    }

    public void unregister() {
        // Clearing lightSensor makes a second unregister call a no-op, and it ensures register was
        // reached with a sensor present.
        if (lightSensor != null) {
            sensorManager.unregisterListener(this);
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For Android light sensors, values[0] is the ambient light level in lux.
        float lux = event.values[0];
        if (luxListener != null) {
            luxListener.onLux(lux);
        }
        if (thresholdListener != null) {
            // a negative threshold switches between fixed dark and bright levels
            if (this.threshold < 0) {
                // Readings between 45 and 450 change nothing. For example, a reading of 100 after
                // a dark verdict stays dark, which stops the verdict flickering near one level.
                if (lux <= 45.0F) {
                    isDark = true;
                    thresholdListener.onThreshold(true);
                } else if (lux >= 450.0F) {
                    isDark = false;
                    thresholdListener.onThreshold(false);
                }
            } else {
                // A reading equal to the threshold counts as bright. In this mode the listener is
                // called on every event.
                if (lux < this.threshold) {
                    isDark = true;
                    thresholdListener.onThreshold(true);
                } else {
                    isDark = false;
                    thresholdListener.onThreshold(false);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setThresholdListener(ThresholdListener listener) {
        this.thresholdListener = listener;
    }

    public void setLuxListener(LuxListener listener) {
        this.luxListener = listener;
    }

    public interface ThresholdListener {
        void onThreshold(boolean isDark);
    }

    public interface LuxListener {
        void onLux(float lux);
    }
}
