/*
 * Implements MtSensorManager on top of the system SensorManager and routes every call through
 * SensorHelper. The constructor looks up the sensor service once and keeps it. If that lookup
 * fails, every method returns a neutral result instead of failing: null for sensor lookups, an
 * empty list for sensor lists, false for registration, and no action for unregistration. Each
 * method copies the field into a local variable before checking it, so the null check and the call
 * use the same reference.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.MtSensorManager;

import java.util.ArrayList;
import java.util.List;

public class SafeSensorManager implements MtSensorManager {
    /**
     * Null when the lookup threw or returned null. It is assigned only in the constructor.
     */
    private SensorManager sensorManager;

    public SafeSensorManager(@NonNull Context appContext) {
        try {
            // "sensor" is the value of Context.SENSOR_SERVICE. Any exception is printed and
            // swallowed, which leaves sensorManager null.
            this.sensorManager = (SensorManager) appContext.getSystemService("sensor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Sensor getDefaultSensor(int sensorType) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            return null;
        }
        return SensorHelper.getDefaultSensor(sensorManager, sensorType);
    }

    @Override
    public List<Sensor> getSensorList(int type) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            return SensorHelper.getSensorList(sensorManager, type);
        }
        // When no manager is available, a new mutable list is returned on each call.
        return new ArrayList<>();
    }

    @Override // com.meituan.android.privacy.interfaces.MtSensorManager
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            // false tells the caller that no listener was registered.
            return false;
        }
        return SensorHelper.registerListener(sensorManager, listener, sensor, samplingPeriodUs);
    }

    @Override // com.meituan.android.privacy.interfaces.MtSensorManager
    public void unregisterListener(SensorEventListener sensorEventListener) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            SensorHelper.unregisterListener(sensorManager, sensorEventListener);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public Sensor getDefaultSensor(int type, boolean wakeUp) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            return null;
        }
        return SensorHelper.getDefaultSensor(sensorManager, type, wakeUp);
    }

    @Override
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            return false;
        }
        return SensorHelper.registerListener(sensorManager, listener, sensor, samplingPeriodUs, handler);
    }

    @Override // com.meituan.android.privacy.interfaces.MtSensorManager
    public void unregisterListener(SensorEventListener listener, Sensor sensor) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            SensorHelper.unregisterListener(sensorManager, listener, sensor);
        }
    }

    @Override // com.meituan.android.privacy.interfaces.MtSensorManager
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            return false;
        }
        return SensorHelper.registerListener(sensorManager, listener, sensor, samplingPeriodUs, maxReportLatencyUs);
    }

    @Override // com.meituan.android.privacy.interfaces.MtSensorManager
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            return false;
        }
        return SensorHelper.registerListener(sensorManager, listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler);
    }
}
