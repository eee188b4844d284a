/*
 * Public entry point for the sensor location library. The caller first reports the native library
 * state with setSoLoadReadyState, then calls init, which is synchronized and returns true at once
 * after a success. init sets up Engine, checks the hardware and the library state, initializes the
 * native engine and the GPS provider, and only then creates the singleton. requestUpdate validates
 * a config and listener and registers them with this instance's RequestManager, and removeUpdate
 * unregisters a listener. Debug forwards error listeners, log handlers and diagnostics to the
 * providers that own them.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.megrez.library.request.RequestManager;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorConfigProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

/**
 * 封装整个sensor外部调用接口
 */

public class SensorAPI {

    /**
     * Thrown by init when the core sensor is not available.
     */
    public static class UnsupportedHardwareException extends Exception {

    }

    /**
     * Thrown by init when the library is not flagged as loaded or native engine initialization
     * throws.
     */
    public static class SoNotReadyException extends Exception {

        public SoNotReadyException(String msg) {
            super(msg);
        }
    }

    /**
     * Set true only at the very end of a successful init, so a failed or false init can be
     * retried.
     */
    private static boolean isInited;
    private static boolean isSoLoadedOK;
    /**
     * Text given with setSoLoadReadyState; init uses it as the exception message.
     */
    private static String SoLoadFailedMsg;

    private static SensorAPI sInstance;

    public static final int LAUNCH_MODE_AUTO = 1;
    public static final int LAUNCH_MODE_FORCE = 2;

    private RequestManager requestManager = new RequestManager();

    /**
     * 類初始化。調用後方可使用{@link #getInstance()}獲取本類單例，並調用
     * {@link #requestUpdate(RequestConfig, RequestListener)}請求定位服務等。
     *
     * <br>使用本方法前，确保至少调用一次{@link #setSoLoadReadyState(boolean, String)}
     *
     * @param context          initialization context
     * @param calbackLooper 监听回调的线程looper
     * @return true代表初始化成功，可以正常调用requestupdate
     * @throws UnsupportedHardwareException when Device not supported
     * @throws SoNotReadyException          the method should be called after so ready
     */
    public static synchronized boolean init(Context context, Looper calbackLooper)
            throws UnsupportedHardwareException, SoNotReadyException {
        // After a success, later calls return true without using the new context or looper.
        if (isInited) {
            return true;
        }

        // Engine is created before any check, so a failing init still leaves the Engine singleton
        // in place; a retry reuses it.
        Engine.ensureInit(context, calbackLooper);

        Engine engine = Engine.getInstance();

        // judge device if supported and throw UnsupportException if not satisfied
        if (!engine.isCoreSensorAvailable()) {
            throw new UnsupportedHardwareException();
        }

        if (!isSoLoadedOK) {
            // A null or empty stored message falls back to a default text.
            if (!TextUtils.isEmpty(SoLoadFailedMsg)) {
                throw new SoNotReadyException(SoLoadFailedMsg);
            } else {
                throw new SoNotReadyException(
                        "you should call method setSoHasLoadReady if you has load so dynamically");
            }
        }

        boolean isReady = false;
        // Any Throwable from native init, such as a link error, becomes a SoNotReadyException; the
        // original cause is not attached.
        try {
            isReady = engine.initNativeEngine();
        } catch (Throwable e) {
            throw new SoNotReadyException("ensureInit so not complete");
        }

        // Returning false leaves isInited false and sInstance null.
        if (!isReady) {
            return false;
        }

        // The Engine constructor has already made this same call.
        GpsDetectorProvider.ensureInit(context, calbackLooper);

        sInstance = new SensorAPI();
        // The flag is set after sInstance, so isReady cannot be true before the instance exists.
        isInited = true;
        return true;
    }

    /**
     * 主動傳遞so的狀態信息
     *
     * @param isReady            so狀態
     * @param initReadyErrorInfo 當so文件load出異常時，傳遞一些error信息，將在init拋出exception
     */
    public static void setSoLoadReadyState(boolean isReady, String initReadyErrorInfo) {
        // The library state is stored here for init's check and also passed through Engine to
        // NativeStub, which gates every native call.
        isSoLoadedOK = isReady;
        Engine.setNativeSoLoadedState(isReady);
        SoLoadFailedMsg = initReadyErrorInfo;
    }

    /**
     * 业务更新位置的请求接口
     *
     * @param requestConfig 请求配置
     * @param callBack      位置回调
     * @return 请求是否被接受
     */
    public boolean requestUpdate(RequestConfig requestConfig, RequestListener callBack) {
        // Null config or listener is logged and rejected without touching the manager.
        if (requestConfig == null) {
            MegrezLogUtils.d("exception:config null");
            return false;
        }

        if (callBack == null) {
            MegrezLogUtils.d("exception:listener null");
            return false;
        }

        // An invalid config is rejected before registration, e.g. manual mode without a start
        // location.
        if (!requestConfig.checkValid()) {
            return false;
        }

        requestManager.add(requestConfig, callBack);

        return true;
    }

    /**
     * 类單例獲取。先调用{@link #init(Context, Looper)}, 再进行相关请求如: {@link
     * #requestUpdate(RequestConfig, RequestListener)}
     *
     * @return 返回单例引用，未初始化时为null
     */
    public static SensorAPI getInstance() {
        return sInstance;
    }

    /**
     * 类是否初始化完毕标识方法。初始化完毕时可安全使用{@link #getInstance()}
     * {@link #requestUpdate(RequestConfig, RequestListener)}。
     */
    public static boolean isReady() {
        return isInited && sInstance != null;
    }

    /**
     * 获取当前的气压海拔
     */
    public float getAltitude() {
        return Barometers.getAltitude();
    }

    public boolean removeUpdate(RequestListener listener) {
        if (listener == null) {
            return false;
        }

        // The manager returns how many entries it removed; any count above zero counts as success.
        return requestManager.remove(listener) > 0;
    }

    @Override
    public String toString() {
        return requestManager.toString();
    }

    public static class Debug {

        /**
         * This overload returns ErrorProvider's result; the typed overload below discards it.
         */
        public static boolean addMegrezErrorListener(Object listener) {
            return ErrorProvider.addListener(listener);
        }

        public static void addMegrezErrorListener(ErrorProvider.ErrorHappenListener listener) {
            ErrorProvider.addListener(listener);
        }

        public static void addDebugLogHandler(MegrezLogUtils.LogHandler logHandler) {
            MegrezLogUtils.setLogHandler(logHandler);
        }

        public static void addMegrezLogListener(LogInfoProvider.Listener listener) {
            LogInfoProvider.addListener(listener);
        }

        public static GNSSModelApply.GNSSModelValue getGNSSModelValue() {
            return GNSSModelApply.getModelValue();
        }

        public static String getInnerState() {
            // Needs a successful init first, because getInstance is null before that.
            return SensorAPI.getInstance().toString();
        }

        /**
         * 獲取Megrez內核so的版本號
         *
         * @return so版本號
         */
        public static int getMegrezSoVersion() {
            // Returns -1 when the library is not loaded or the version call throws.
            return Engine.getNativeSoVersion();
        }

        public static SparseArray<SensorConfig> getSensorConfigs() {
            return SensorConfigProvider.getSensorConfigs();
        }

        public static void removeDebugLogHandler() {
            // Passing null clears whatever handler was set.
            MegrezLogUtils.setLogHandler(null);
        }

        public static void removeMegrezErrorListener(Object listener) {
            ErrorProvider.removeListener(listener);
        }

        public static void removeMegrezLogListener(LogInfoProvider.Listener listener) {
            LogInfoProvider.removeListener(listener);
        }

        public static void setLogEnable(boolean enable) {
            MegrezLogUtils.setLogEnable(enable);
        }

    }

    /**
     * Private, so init is the only way an instance is created.
     */
    private SensorAPI() {

    }
}
