/*
 * Owns the accelerometer, gyroscope, magnetometer and pressure sensor and drives the native
 * inertial engine with them. The constructor looks up the sensors and builds the config table and
 * a SensorDataConsumer. initNativeEngine sends the sensor slots and their sample values to
 * NativeStub. start seeds the engine with a start location and registers the consumer for every
 * present sensor on the given looper, and stop unregisters it and resets the engine. In mock mode
 * no sensors are registered. The barometer can also be run alone through the shared Barometers
 * listener, apart from start and stop.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import unnamed.SensorHelper;

/**
 * SensorCore控制传感器的模块。
 */
public class SensorCore {

    /**
     * 运动传感器的管理模块。
     */
    private SensorManager mSensorManager;

    /**
     * 管理线程。
     */
    private Handler mHandler;

    private Sensor mPressureSensor;
    private Sensor mGyroSensor;
    private Sensor mMagSensor;
    private Sensor mAccSensor;
    /**
     * 传感器参数配置。
     */
    private SensorConfigProvider mConfigProvider;

    /**
     * 传感器事件的回调函数，接收传感器采集上来的数据。
     */
    private SensorDataConsumer mSensorDataConsumer;

    /**
     * 传感器是否已经启动。
     */
    private boolean isSensorStarted = false;
    private boolean isDataMockModeEnable = false;

    /**
     * 构造函数。
     */
    public SensorCore(Context pContext, Looper pLooper) {
        // Sensor callbacks are delivered through this handler, so they run on the looper passed
        // in.
        mHandler = new Handler(pLooper);
        mSensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            throw new RuntimeException("cannot obtain SensorManager Object");
        }
        mAccSensor = SensorHelper.getDefaultSensor(mSensorManager, Sensor.TYPE_ACCELEROMETER);
        mGyroSensor = SensorHelper.getDefaultSensor(mSensorManager, Sensor.TYPE_GYROSCOPE);
        mMagSensor = SensorHelper.getDefaultSensor(mSensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        mPressureSensor = SensorHelper.getDefaultSensor(mSensorManager, Sensor.TYPE_PRESSURE);
        // Rewrites the static config table and batch size that SensorDataConsumer reads.
        mConfigProvider = new SensorConfigProvider(mAccSensor, mGyroSensor, mMagSensor, mPressureSensor);
        mSensorDataConsumer = new SensorDataConsumer();
    }

    /**
     * 注册传感器
     */
    private boolean registerSensor() {
        if (mSensorManager == null) {
            return false;
        }
        // Each sensor uses the interval of its slot, and a slot exists only when its sensor is
        // non-null, so these checks also keep get() from returning null. Registration results are
        // ignored, so the method returns true whenever a manager exists.
        if (mAccSensor != null)
            SensorHelper.registerListener(mSensorManager, mSensorDataConsumer, mAccSensor, mConfigProvider.get(0).interval, mHandler);

        if (mGyroSensor != null)
            SensorHelper.registerListener(mSensorManager, mSensorDataConsumer, mGyroSensor, mConfigProvider.get(2).interval, mHandler);

        if (mMagSensor != null)
            SensorHelper.registerListener(mSensorManager, mSensorDataConsumer, mMagSensor, mConfigProvider.get(1).interval, mHandler);

        if (mPressureSensor != null) {
            SensorHelper.registerListener(mSensorManager, mSensorDataConsumer, mPressureSensor, mConfigProvider.get(3).interval, mHandler);
        }

        return true;
    }

    public synchronized boolean initNativeEngine(double timestamp) {
        if (mConfigProvider == null) {
            return false;
        }

        SparseArray<SensorConfig> configs = SensorConfigProvider.getSensorConfigs();
        if (configs == null) {
            return false;
        }

        // The arrays are parallel: entry i holds a slot key and that slot's sample value, in the
        // SparseArray's ascending key order.
        int[] pSensorsIds = new int[configs.size()];
        double[] pFrequency = new double[configs.size()];
        for (int i = 0; i < configs.size(); i++) {
            int index = configs.keyAt(i);
            pSensorsIds[i] = index;
            pFrequency[i] = configs.get(index).sample;
        }
        // Also passes the number of reports per second (5) that the batch size was derived from.
        return NativeStub.initEngine(timestamp, SensorConfigProvider.getNativeReportTimeInOneSecond(), pSensorsIds, pFrequency);
    }

    /**
     * 外部调用，启动传感器事件的监听。
     *
     * @param timestamp 和外部同步的时间戳。
     */
    public synchronized boolean start(double timestamp, InertialLocation base) {
        // Error state is cleared first, so a failure from the previous run does not carry over.
        ErrorProvider.reset();
        MegrezLogUtils.d("sensorcore start" + timestamp + " lat:" + base.getLatitude() + " lng:" + base.getLongtitude() + "heading" + base.getHeading() + "cep" + base.getCep() + "speed" + base.getSpeed());

        // The engine must accept the start location before any sensor is registered. If it
        // refuses, or a core sensor is missing, false is returned with nothing registered and
        // isStarted unchanged.
        boolean ok = NativeStub.setStartLocation(timestamp, base);
        if (!ok) {
            return false;
        }
        if (!isCoreSensorAvailable()) {
            return false;
        }


        if (!isDataMockModeEnable) {
            ok &= registerSensor();
        }
        // Resets the consumer's cache and filters and arms the first-batch drop. This also runs in
        // mock mode.
        mSensorDataConsumer.onStart(timestamp);
        isSensorStarted = true;
        return ok;
    }

    /**
     * 外部调用，单独启动气压传感器的监听。
     */
    public boolean startBarometersAlone() {
        if (mPressureSensor == null) {
            return false;
        }
        if (mSensorManager == null) {
            return false;
        }
        // The pressure slot exists whenever mPressureSensor is non-null, so get(3) is set here.
        // The listener is static, so the altitude it updates is shared by all instances.
        SensorHelper.registerListener(mSensorManager, Barometers.getSensorEventListener(), mPressureSensor, mConfigProvider.get(3).interval, mHandler);
        return true;
    }

    /**
     * 外部调用，关闭传感器监听事件。
     *
     * @param timestamp 同步的时间戳。
     */
    public synchronized void stop(double timestamp) {
        // In mock mode start registered nothing, so nothing is unregistered.
        if (!isDataMockModeEnable && mSensorManager != null) {
            // Unregisters only the consumer, so a barometer started alone keeps running.
            SensorHelper.unregisterListener(mSensorManager, mSensorDataConsumer);
        }

        mSensorDataConsumer.onStop();

        // 通知native停止工作，清空native引擎的状态，等待下一次启动
        NativeStub.resetEngine(timestamp);
        ErrorProvider.reset();
        isSensorStarted = false;
    }

    /**
     * 外部调用，单独关闭气压传感器监听事件。
     */
    public boolean stopBarometersAlone() {
        if (mPressureSensor == null) {
            return false;
        }
        if (mSensorManager == null) {
            return false;
        }
        SensorHelper.unregisterListener(mSensorManager, Barometers.getSensorEventListener());
        return true;
    }

    public SensorDataConsumer getSensorDataConsumer() {
        return mSensorDataConsumer;
    }

    /**
     * 外部传进来的sensorcore消费者不用再次注册传感器
     */
    public void setMockMode(boolean useMock) {
        // Read only by start and stop: start skips registration and stop skips unregistration
        // while it is set.
        isDataMockModeEnable = useMock;
    }

    /**
     * Pressure is optional, but start requires all three motion sensors.
     */
    public boolean isCoreSensorAvailable() {
        if (mGyroSensor != null && mAccSensor != null && mMagSensor != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStarted() {
        return this.isSensorStarted;
    }
}
