/*
 * Registers and unregisters a listener on the first sensor of a given type, going through
 * SensorHelper with the wrapped SensorManager. Both methods pick index 0, so they target the same
 * sensor as long as the list order stays the same.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.List;

class SensorRegistry implements SensorRegistry2 {

    private final SensorManager sensorManager;

    SensorRegistry(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void unregister(SensorEventListener listener, int type) {
        List<Sensor> sensors = SensorHelper.getSensorList(sensorManager, type);
        // With no sensor of this type there is nothing to unregister; failures while unregistering
        // are logged with the sensor's name and not rethrown.
        if (sensors.isEmpty()) return;
        try {
            SensorHelper.unregisterListener(sensorManager, listener, sensors.get(0));
        } catch (Throwable e) {
            LogUtils4.d("Failed to unregister device sensor "
                    + sensors.get(0).getName());
        }
    }

    @Override
    public boolean register(SensorEventListener listener, int type, int delay, Handler handler) {
        List<Sensor> sensors = SensorHelper.getSensorList(sensorManager, type);
        // Returns false without registering when the device lists no sensor of this type;
        // otherwise returns SensorHelper's result.
        if (sensors.isEmpty()) return false;
        return SensorHelper.registerListener(sensorManager, listener, sensors.get(0), delay, handler);
    }
}
