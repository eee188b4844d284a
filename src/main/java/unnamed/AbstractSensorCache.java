/*
 * Caches sensor controllers built through a privacy-wrapped sensor manager, keyed by the
 * subclass's buildKey, and switches them on or off with the host lifecycle. getOrCreateSensor is
 * the entry point: it marks the cache active when the owner is already resumed, then returns a
 * cached controller or creates one via createSensor in the current resumed state. onPause and
 * onResume toggle every cached controller, and onDestroy releases and drops them all.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSensorCache<T extends SensorController> implements MsiPermissionProvider {

    /**
     * Keys come from buildKey, so two sensor names that map to one key share a single controller.
     */
    private Map<String, T> sensorMap = new HashMap<>();

    private boolean resumed = false;

    private synchronized void releaseAll(MsiApiContext api) {
        for (Map.Entry<String, T> entry : sensorMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().release(api);
            }
        }
        sensorMap.clear();
    }

    protected synchronized T getCachedSensor(String sensorName) {
        String cacheKey = buildKey(sensorName);
        return sensorMap.containsKey(cacheKey) ? sensorMap.get(cacheKey) : null;
    }

    /**
     * Returns null and caches nothing when the privacy layer yields no sensor manager for the
     * name.
     */
    protected synchronized T getOrCreateSensor(String sensorName, MsiApiContext api) {
        if (api.getLifecycleOwner() != null && api.getLifecycleState() != null
                && api.getLifecycleState().equals(android.arch.lifecycle.Lifecycle.State.RESUMED)) {
            setActive(true);
            this.resumed = true;
        }
        T sensor = getCachedSensor(sensorName);
        if (sensor != null) {
            return sensor;
        }
        MtSensorManager mtSensorManager = Privacy.createSensorManager(AppContextHolder2.getContext(),
                sensorName);
        if (mtSensorManager != null) {
            sensor = createSensor(mtSensorManager, sensorName);
            // A controller created while paused starts disabled and is switched on by the next
            // onResume.
            sensor.setEnabled(this.resumed);
            String cacheKey = buildKey(sensorName);
            sensorMap.put(cacheKey, sensor);
        }
        return sensor;
    }

    protected synchronized void setActive(boolean active) {
        for (Map.Entry<String, T> entry : sensorMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().setEnabled(active);
            }
        }
    }

    @Override
    public void onStart() {
        //default do nothing
    }

    @Override
    public void onPause() {
        setActive(false);
        this.resumed = false;
    }

    @Override
    public void onResume() {
        setActive(true);
        this.resumed = true;
    }

    @Override
    public void onDestroy() {
        // Passes null as the api context to each release call, then empties the map so a later
        // getOrCreateSensor builds fresh controllers.
        releaseAll(null);
    }

    public abstract T createSensor(@NonNull MtSensorManager sensorManager, String sensorName);

    public abstract String buildKey(String sensorName);

    /**
     * Maps 1 to 20 and 2 to 60; any other value, including 0 or negatives, falls back to 200.
     */
    public static int toSamplingPeriod(int interval) {
        switch (interval) {
            case 1:
                return 20;
            case 2:
                return 60;
            default:
                return 200;
        }
    }
}
