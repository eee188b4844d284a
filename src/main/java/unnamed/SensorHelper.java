package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.List;

/**
 * The one place where the app calls the system SensorManager; each method passes the call on.
 */
public final class SensorHelper {

    private SensorHelper() {
    }

    /** The default sensor of the type, or null. */
    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }

    /** The default sensor of the type with the given wake-up property, or null. */
    public static Sensor getDefaultSensor(SensorManager manager, int type, boolean wakeUp) {
        return manager.getDefaultSensor(type, wakeUp);
    }

    /** The sensors of the type. */
    public static List<Sensor> getSensorList(SensorManager manager, int type) {
        return manager.getSensorList(type);
    }

    /** Registers the listener; false when it was refused. */
    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs) {
        return manager.registerListener(listener, sensor, samplingPeriodUs);
    }

    /** Registers the listener with its events delivered on the handler's thread. */
    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs, Handler handler) {
        return manager.registerListener(listener, sensor, samplingPeriodUs, handler);
    }

    /** Registers the listener with a maximal report latency. */
    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs, int maxReportLatencyUs) {
        return manager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs);
    }

    /** Registers the listener with a maximal report latency, delivered on the handler's thread. */
    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
                                           int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        return manager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler);
    }

    /** Unregisters the listener from all sensors. */
    public static void unregisterListener(SensorManager manager, SensorEventListener listener) {
        manager.unregisterListener(listener);
    }

    /** Unregisters the listener from the sensor. */
    public static void unregisterListener(SensorManager manager, SensorEventListener listener, Sensor sensor) {
        manager.unregisterListener(listener, sensor);
    }
}
