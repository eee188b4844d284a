/*
 * Collects readings from up to six device sensors into one shared SensorData2: pressure (turned
 * into altitude), orientation, motion, stationary, step counter and step detector, with the motion
 * and stationary sensors only on API 24 and up. Callers read a clone through getSensorData; each
 * read starts listening if the config flag allows it, refreshes the GNSS model value and restarts
 * a 15-second timer. If no read arrives within that time, the timer stops listening and the data
 * is reset. Sensor callbacks run on a Handler over the Looper given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorInfoProvider implements SensorEventListener {

    private SensorManager sensorManager;
    private Context context;
    private Handler handler;
    private ArrayList<Integer> sensorTypes = new ArrayList<>();
    /**
     * Holds only the requested types that have a default sensor on this device.
     */
    private ArrayList<Sensor> sensors = new ArrayList<>();

    /**
     * Written by sensor callbacks and handed out only as clones.
     */
    private SensorData2 data = new SensorData2();

    /**
     * Stops a second start() from registering the listener twice.
     */
    private boolean started = false;

    /**
     * Inactivity timeout of 15000 ms; the task stops listening and then cancels the timer itself.
     */
    private DelayedTimer timer = new DelayedTimer().setDelay(15000).setTask(new Runnable() {
        @Override
        public void run() {
            stop();
            timer.cancel();
        }
    });

    public static class SensorData2 implements Cloneable {
        public Float altitude;
        public float[] orientation;
        public Integer motion;
        public Integer stationary;
        public Integer stepCount;
        public Integer step;
        public Double modelValue;

        @Override
        public SensorData2 clone() {
            SensorData2 sensorData = null;
            try {
                sensorData = (SensorData2) super.clone();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            return sensorData;
        }

        public JSONObject toJSON() {
            final JSONObject json;
            try {
                json = new JSONObject();
                // putOpt skips null values, so readings not yet received are missing keys rather
                // than nulls.
                json.putOpt("altitude", altitude);
                if (this.orientation != null) {
                    final JSONArray orientation = new JSONArray();
                    for (int i = 0; i < this.orientation.length; i++) {
                        orientation.put(this.orientation[i]);
                    }
                    json.putOpt("orientation", orientation);
                }
                json.putOpt("ismotion", motion);
                json.putOpt("isstationary", stationary);
                json.putOpt("stepcount", stepCount);
                json.putOpt("isstep", step);
                json.putOpt("modelvalue", modelValue);
                return json;
            } catch (JSONException e) {
                LogUtils.log(getClass(), e);
                // Callers get null instead of a partial object.
                return null;
            }
        }

        /**
         * After a reset, toJSON yields an empty object until new events arrive.
         */
        public void reset() {
            altitude = null;
            orientation = null;
            motion = null;
            stationary = null;
            stepCount = null;
            step = null;
            modelValue = null;
        }
    }

    public SensorInfoProvider(Context context, Looper looper) {
        this.context = context;
        handler = new Handler(looper);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no SensorManager, the sensor list stays empty and start() always returns false.
        if (sensorManager == null) {
            return;
        }
        sensorTypes.add(Sensor.TYPE_PRESSURE);
        sensorTypes.add(Sensor.TYPE_ORIENTATION);
        // TYPE_MOTION_DETECT and TYPE_STATIONARY_DETECT exist only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //1.1 add MOTION
            sensorTypes.add(Sensor.TYPE_MOTION_DETECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //1.2 add TYPE_STATIONARY
            sensorTypes.add(Sensor.TYPE_STATIONARY_DETECT);
        }
        //1.3 add TYPE_STEP_COUNT
        sensorTypes.add(Sensor.TYPE_STEP_COUNTER);
        //1.4 add TYPE_STEP_DECTOR
        sensorTypes.add(Sensor.TYPE_STEP_DETECTOR);

        for (Integer sensorType : sensorTypes) {
            Sensor sensor = SensorHelper.getDefaultSensor(sensorManager, sensorType);
            if (sensor == null) {
                continue;
            } else {
                sensors.add(sensor);
            }
        }
    }

    /**
     * Order matters: listening starts, the model value is refreshed, the idle timeout is pushed a
     * full 15 s further out, and then the data is copied. The first call may return empty
     * readings, since events arrive asynchronously.
     */
    public SensorData2 getSensorData() {
        LogUtils.d("SensorInfoProvider getCurrentSensorData");
        start();
        refreshModelValue();
        timer.cancel();
        timer.restart();
        return data.clone();
    }

    public void refreshModelValue() {
        GNSSModelApply.GNSSModelValue modelValue = SensorAPI.Debug.getGNSSModelValue();
        // Only a value timestamped within the last 10 s counts; one from 12 s ago gives -1.0.
        if (modelValue != null && System.currentTimeMillis() - modelValue.time < 10000) {
            data.modelValue = modelValue.value;
        } else {
            data.modelValue = -1.0;
        }
        LogUtils.d("SensorInfoProvider refreshModelValue modelValue:" + (modelValue != null ? modelValue.value : null) + "outputVal:" + data.modelValue);
        data.clone();
    }

    /**
     * Returns true only when it switches to started; it returns false if already started, if there
     * is no SensorManager, or if the config flag forbids reporting.
     */
    public boolean start() {
        if (started) {
            return false;
        }
        if (sensorManager == null) {
            return false;
        }

        if (!isReportPermitted()) {
            return false;
        }

        LogUtils.d("SensorInfoProvider start");

        for (Sensor sensor : sensors) {
            if (sensor != null) {
                try {
                    // Passing the handler delivers events on the constructor's Looper; one failing
                    // sensor is logged without stopping the others.
                    SensorHelper.registerListener(sensorManager, this, sensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
        }
        // Set even if every registration threw.
        started = true;
        return true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        LogUtils.d("SensorInfoProvider stop");
        if (sensorManager != null) {
            try {
                SensorHelper.unregisterListener(sensorManager, this);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        // Clearing the data means the next start begins with blank readings.
        this.data.reset();
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Drops events with no values before any indexing.
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // Copied because the framework may reuse the event and its values array.
                data.orientation = event.values.clone();
                break;
            case Sensor.TYPE_MOTION_DETECT:
                // The float value is cast to int, so a step count of 1234.0 is stored as 1234.
                data.motion = (int) event.values[0];
                break;
            case Sensor.TYPE_STATIONARY_DETECT:
                data.stationary = (int) event.values[0];
                break;
            case Sensor.TYPE_STEP_COUNTER:
                data.stepCount = (int) event.values[0];
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                data.step = (int) event.values[0];
                break;
            case Sensor.TYPE_PRESSURE:
                // Altitude in metres from the reading against the standard 1013.25 hPa: 1013.25
                // gives 0 m, and 900 hPa gives about 990 m.
                float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
                data.altitude = altitude;
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private boolean isReportPermitted() {
        // Read on every start, so a config change applies at the next start; the default is true.
        return ConfigCenter.getConfigPreferences(context).getBoolean("is_permit_navi_report_sensor", true);
    }
}
