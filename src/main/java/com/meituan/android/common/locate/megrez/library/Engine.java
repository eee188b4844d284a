/*
 * Wraps the inertial sensor core and the native positioning engine behind one process-wide
 * instance. ensureInit builds that instance, which creates a SensorCore and initializes the GPS
 * detector provider. The start overloads turn a position into an InertialLocation and pass it to
 * SensorCore with a start time in seconds since boot. getLocation reads the GPS-based location
 * before the core has started, and the native engine's result afterwards. The static reset,
 * version and library-state calls go straight to NativeStub, so setNativeSoLoadedState(true) must
 * come first or they return false or -1.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.gps.AbsGpsDetector;
import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorCore;
import com.meituan.android.common.locate.megrez.library.sensor.SensorDataConsumer;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

public class Engine {

    private static final String TAG = "Engine";

    /**
     * Set only by ensureInit and never cleared in this class, so getInstance is null before the
     * first ensureInit call.
     */
    private static Engine sInstance;

    /**
     * Owns the sensor pipeline; almost every instance method delegates to it.
     */
    private SensorCore sensorCore;
    private AbsGpsDetector passiveGpsLocProvider;

    /**
     * 获取native层版本
     *
     * @return 版本号
     */
    public static int getNativeSoVersion() {
        // Returns -1 when the native library is not flagged as loaded or the native call throws.
        return NativeStub.getVersion();
    }

    /**
     * Only the first call constructs the instance; later calls keep the first context and looper
     * and ignore their own arguments.
     */
    public static void ensureInit(Context context, Looper callBackLooper) {
        if (sInstance == null) {
            sInstance = new Engine(context, callBackLooper);
        }
    }

    public static boolean reset() {
        return reset(getCurrentTimeInSecond());
    }

    public static boolean reset(double startTime) {
        // Returns false without touching native code while the library is not flagged as loaded.
        return NativeStub.resetEngine(startTime);
    }

    public static void setNativeSoLoadedState(boolean hasSoLoadedOK) {
        NativeStub.setNativeSoLoadedState(hasSoLoadedOK);
    }

    // null until ensureInit has been called
    public static Engine getInstance() {
        return sInstance;
    }

    public Engine(Context context, Looper callBackLooper) {
        sensorCore = new SensorCore(context, callBackLooper);
        GpsDetectorProvider.ensureInit(context, callBackLooper);
    }

    public SensorDataConsumer getSensorDataConsumer() {
        return sensorCore.getSensorDataConsumer();
    }

    public boolean isCoreSensorAvailable() {
        return sensorCore.isCoreSensorAvailable();
    }

    public boolean isEngineStarted() {
        return sensorCore.isStarted();
    }

    public void setMockMode(boolean enable) {
        sensorCore.setMockMode(enable);
    }

    public boolean initNativeEngine() {
        return initNativeEngine(getCurrentTimeInSecond());
    }

    /**
     * Start the engine with a init position
     *
     * @param location 位置信息
     */
    public boolean start(Location location, double bearing, double cep, double speed) {
        // Android's Location.getAltitude returns 0.0 when the fix has no altitude, and that zero
        // is passed on as is.
        return start(location.getLatitude(), location.getLongitude(), location.getAltitude(),
                bearing,
                cep,
                speed);
    }

    /**
     * Start the engine
     *
     * @param lat     参考纬度
     * @param lng     参考经度
     * @param heading 参考航向
     */
    public boolean start(double lat, double lng, double alt, double heading, double cep, double speed) {
        MegrezLogUtils.d(TAG + "start" + "lat" + lat
                + "lng" + lng
                + "heading" + heading
                + "speed" + speed
        );
        // InertialLocation takes cep before heading, which is a different order from this method's
        // parameters.
        return sensorCore.start(
                getCurrentTimeInSecond(),
                new InertialLocation(lat, lng, alt, cep, heading, speed));
    }

    /**
     * 以给定位置直接启动
     *
     * @param startTime 開始時間
     * @param location  開始位置
     * @param bearing   航向
     * @param cep       GPS cep
     * @param speed     速度
     * @return 啟動
     */
    public synchronized boolean start(double startTime, Location location, double bearing,
            double cep, double speed) {
        // The caller supplies the start time, so it should use the same seconds-since-boot clock
        // that getCurrentTimeInSecond gives the other overloads.
        return sensorCore.start(startTime, new InertialLocation(location, bearing, cep, speed));
    }

    public boolean initNativeEngine(double startTime) {
        return sensorCore.initNativeEngine(startTime);
    }

    /**
     * 退出引擎
     */
    public void stop() {
        sensorCore.stop(getCurrentTimeInSecond());
    }

    /**
     * 获取位置信息
     *
     * @return 位置信息
     */
    public InertialLocation getLocation() {
        // Before start, the location comes only from the GPS detector provider and the native
        // engine is not queried.
        if (!sensorCore.isStarted()) {
            return GpsDetectorProvider.getInstance().getInertLocationByGps();
        }

        final InertialLocation location = new InertialLocation();
        // The native call fills the fields of the object passed in and returns false when the
        // library is not loaded.
        boolean isOK = NativeStub.getLocation(location);
        if (!isOK) {
            MegrezLogUtils.d(TAG + "getLocation NOT OK!");
        }

        // Error details are attached before the success check, but a failed read still returns
        // null below, so they reach the caller only on success.
        if (ErrorProvider.isExceptionHappend()) {
            location.setExceptionHappend(true);
            location.setExceptionReason(ErrorProvider.getReasonCode());
        }
        // A height of exactly 0 counts as missing and is replaced by the barometric altitude.
        if (location.getHeight() == 0) {
            location.setHeight(Barometers.getAltitude());
        }
        // A failed native read yields null, so callers must check before use.
        return (!isOK) ? null : location;
    }

    private static double getCurrentTimeInSecond() {
        // Converts monotonic milliseconds since boot to seconds, e.g. 12345 ms becomes 12.345;
        // changes to the wall clock do not affect it.
        return SystemClock.elapsedRealtime() / (double) 1000.0;
    }


}
