// Stand-in for the web container's step-counter module (it reads the device's step sensor through its own
// privacy layer; not in this build). Its two tasks work on what the system gives: the permission task checks the
// activity-recognition permission (Android Q and later), the count task reads the step-counter sensor once.
// No step engine or history: without a step-counter sensor the count fails.
package com.sankuai.titans.submodule.step.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.sankuai.titans.submodule.step.core.params.GetStepCountParam;
import com.sankuai.titans.submodule.step.core.params.RequestPermissionParam;

public final class StepManager {

    /** The code of a missing permission (the API answers it as 401). */
    public static final int CODE_NO_PERMISSION = 544;
    /** The code of a device without a step counter. */
    public static final int CODE_NO_SENSOR = 1;

    private static final StepManager INSTANCE = new StepManager();

    private StepManager() {
    }

    public static StepManager getInstance() {
        return INSTANCE;
    }

    public AbsStepCountTask<RequestPermissionParam, IStepPermissionCallback> getStepCountPermissionTask() {
        return new AbsStepCountTask<RequestPermissionParam, IStepPermissionCallback>() {
            @Override
            public void exec(Activity activity, RequestPermissionParam param, IStepPermissionCallback callback) {
                if (activity == null) {
                    callback.onFail(CODE_NO_PERMISSION, "activity is null");
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.checkSelfPermission(
                        Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                    callback.onFail(CODE_NO_PERMISSION, "no activity recognition permission");
                    return;
                }
                callback.onSuccess();
            }
        };
    }

    public AbsStepCountTask<GetStepCountParam, IStepCountCallback> getStepCountTask() {
        return new AbsStepCountTask<GetStepCountParam, IStepCountCallback>() {
            private SensorManager manager;
            private SensorEventListener listener;

            @Override
            public void exec(Activity activity, GetStepCountParam param, final IStepCountCallback callback) {
                manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                if (sensor == null) {
                    callback.onFail(CODE_NO_SENSOR, "no step counter");
                    return;
                }
                listener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        manager.unregisterListener(this);
                        callback.onSuccess((int) event.values[0]);
                    }

                    @Override
                    public void onAccuracyChanged(Sensor s, int accuracy) {
                    }
                };
                manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            @Override
            public void onDestroy() {
                if (manager != null && listener != null) {
                    manager.unregisterListener(listener);
                }
            }
        };
    }
}
