/*
 * Listens to the step-counter sensor through a privacy-wrapped sensor manager bound to a scene
 * token and publishes each reading as a userStepCountChangeEvent. Each reading is reported
 * relative to the first one received after startListening. Start and stop are synchronized.
 * stopListening also quits the looper thread created in the constructor.
 */
package com.meituan.android.msi.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.api.ApiError;

import unnamed.AppContextHolder2;
import unnamed.EventDispatcher5;
import unnamed.MsiApiContext;

class StepCountListener implements SensorEventListener {
    private final MtSensorManager sensorManager;
    private final MsiApiContext callback;
    private Sensor sensor;
    private Looper looper;
    private Handler handler;
    private final EventDispatcher5 eventSender;
    /**
     * While true, repeated startListening calls return without registering again.
     */
    private volatile boolean registered = false;
    /**
     * Zero means no baseline yet; the next sensor reading becomes the baseline.
     */
    private int baseStep = 0;

    public StepCountListener(String token, MsiApiContext callback) {
        // The result may be null; start and stop both check for that before using it.
        sensorManager = Privacy.createSensorManager(AppContextHolder2.getContext(), token);
        this.callback = callback;
        eventSender = callback.getEventDispatcher();
        // Sensor events are delivered on a dedicated looper thread, which runs until stopListening
        // calls quitSafely.
        HandlerThread thread = new HandlerThread("msi-step");
        thread.start();
        looper = thread.getLooper();
        handler = new Handler(looper);
    }

    public synchronized void startListening() {
        if (registered) {
            return;
        }
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
            registered = true;
            // Reset so the first reading after this registration becomes the new baseline.
            baseStep = 0;
        } else {
            callback.onError("sensorManager is null", ApiError.internalError(59996));
        }
    }

    public synchronized void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
            registered = false;
        }
        if (looper != null) {
            // quitSafely lets sensor messages already queued finish before the thread ends.
            looper.quitSafely();
            looper = null;
            handler = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            UserStepCountChangeInfo stepInfo = new UserStepCountChangeInfo();
            stepInfo.timestamp = System.currentTimeMillis();
            // The step counter delivers a float total; the cast truncates it to whole steps.
            int ownCurrentSteps = (int) event.values[0];
            // The first reading becomes the baseline; steps are reported relative to it
            if (baseStep == 0) {
                baseStep = ownCurrentSteps;
            }
            // Example: a first reading of 5000 sets baseStep to 5000 and reports 0; a later 5012
            // reports 12. A true reading of 0 leaves baseStep at 0, so the next reading becomes
            // the baseline.
            stepInfo.step = ownCurrentSteps - baseStep;
            // Published through the dispatcher of the context from the start call that created
            // this listener.
            eventSender.publishData("userStepCountChangeEvent", stepInfo);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
