/*
 * Starts the SensorAPI native module and keeps it from being set up twice. init first passes a
 * chain of gates: the enabled flag, not yet initialized, config switches and sensor support. It
 * then calls renameNewSo, loads the native library, marks it ready, starts SensorAPI on the
 * ConfigHolder7 handler's looper, records the library version and registers a log listener. The
 * static flags enabled, sensorSupported and initialized carry results between calls. Some failures
 * clear enabled or sensorSupported so later calls stop at once; others leave them so a later call
 * retries. reinitialize swaps in a new statistics logger, deletes flagged libraries and calls init
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.megrez.library.LogInfoProvider;
import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class MegrezInitializer {


    /**
     * Returns true only when this call finishes initialization; an earlier success, any closed
     * gate or any failure gives false. synchronized keeps two callers from initializing at the
     * same time.
     */
    public static synchronized boolean init(Context context) {

        if (!enabled) {
            return false;
        }

        if (initialized) {
            LogUtils.d("MegrezInit has inited,won't do again");
            return false;
        }

        boolean configSupport = isEnabledByConfig(context);

        if (!configSupport) {
            LogUtils.d("MegrezInit config not enable the megrez module,won't init");
            return false;
        }

        if (!sensorSupported) {
            LogUtils.d("MegrezInit sensor not support,init failed");
            return false;
        }

        NativeLibManager.renameNewSo(context);

        boolean loadNativeLibrary = false;
        try {
            loadNativeLibrary = NativeLibManager.loadNativeLibrary(context);
            LogUtils.d("MegrezInit loadNativeLibrary state:" + loadNativeLibrary);
        } catch (Throwable e) {
            return false;
        }

        if (!loadNativeLibrary) {
            return false;
        }

        try {
            SensorAPI.setSoLoadReadyState(true, null);
        } catch (Throwable t) {
            // A missing class clears enabled, which stops every later init and makes isAvailable
            // false. Other failures here are only logged, and init goes on.
            if (t instanceof NoClassDefFoundError) {
                enabled = false;
                return false;
            }
            LogUtils.log(t);
        }

        try {
            SensorAPI.init(context, ConfigHolder7.getInstance().getHandler().getLooper());
        } catch (SensorAPI.UnsupportedHardwareException ue) {
            sensorSupported = false;
            MegrezStatistics.getInstance().reportEvent("SensorUnComplete");
            return false;
        } catch (SensorAPI.SoNotReadyException sn) {
            return false;
        } catch (Throwable tx) {
            return false;
        }


        int megrezVersion = SensorAPI.Debug.getMegrezSoVersion();
        setSoVersion(megrezVersion);

        registerLogListener();

        // Set last, so only a run that passed every step counts as initialized.
        initialized = true;

        return true;
    }

    /**
     * 读取配置判断是否启用 megrez；进程标志位生效时还需要开启子进程开关
     */
    private static boolean isEnabledByConfig(Context context) {

        SharedPreferences configPreferences = com.meituan.mars.android.libmain.updater.ConfigCenter.getConfigPreferences(context);
        boolean defaultEnable = false;
        boolean isProcessFlagSet = ProcessInfo.getInstance(context).isFlagSet();

        // When the process flag is set, the subprocess switch must also be on. Both switches
        // default to false when missing.
        if (isProcessFlagSet && !configPreferences.getBoolean("enable_subprocess_megrez", defaultEnable)) {
            return false;
        }

        boolean result = configPreferences.getBoolean("enable_megrez_1", defaultEnable);
        LogUtils.d("is megrez enable by config:" + result);

        return result;
    }


    public static synchronized void reinitialize(Context context, boolean enable) {
        // The new logger is in place before init runs, and onInitFinished is called whatever init
        // returns.
        MegrezLogger megrezLogger = new MegrezLogger();
        megrezLogger.setEnabled(enable);
        MegrezStatistics.getInstance().setLogger(megrezLogger);
        NativeLibManager.deleteSoIfFlagged(context);
        init(context);
        MegrezStatistics.getInstance().onInitFinished();
    }

    private static void setSoVersion(int soVersion) {
        // A version of -1 is stored as an empty string, the same as before any init.
        if (soVersion == -1) {
            MegrezInitializer.soVersion = "";
        } else {
            MegrezInitializer.soVersion = String.valueOf(soVersion);
        }
        LogUtils.d("MegrezInit so ver:" + MegrezInitializer.soVersion);
    }

    private static void registerLogListener() {

        if (!enabled) {
            return;
        }

        // The listener is created once and reused. Incoming info is reposted through ConfigHolder7
        // before it reaches statistics.
        if (megrezLogListener == null) {
            megrezLogListener = new LogInfoProvider.Listener() {

                @Override
                public void onNewInfoGot(final String info) {
                    ConfigHolder7.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MegrezStatistics.getInstance().onLogInfo(info);
                        }
                    });
                }
            };
        }

        // Called only from init, just before initialized is set, so each successful init adds the
        // listener once.
        SensorAPI.Debug.addMegrezLogListener(megrezLogListener);
    }

    public static String getSoVersion() {
        return soVersion;
    }

    public synchronized static boolean isAvailable() {
        // Also requires SensorAPI.isReady at the time of the call, not only a past successful
        // init.
        return enabled && initialized && SensorAPI.isReady();
    }


    public static boolean enabled = true;
    private static String soVersion = "";
    private static boolean sensorSupported = true;
    private static LogInfoProvider.Listener megrezLogListener;
    public static boolean initialized;


}
