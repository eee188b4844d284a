package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * Statistics of the inertial (Megrez) module: holds the listener that records the engine's events,
 * and notes module events and the engine's log info. This build has no statistics back-end, so
 * events and log info go to the SDK log.
 */
class MegrezStatistics {

    private static volatile MegrezStatistics instance;

    private volatile MegrezListener logger;
    private volatile boolean initFinished;

    private MegrezStatistics() {
    }

    static MegrezStatistics getInstance() {
        if (instance == null) {
            synchronized (MegrezStatistics.class) {
                if (instance == null) {
                    instance = new MegrezStatistics();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the listener that records the engine's events.
     */
    void setLogger(MegrezListener logger) {
        this.logger = logger;
    }

    /**
     * The listener set last; null before any is set.
     */
    MegrezListener getLogger() {
        return logger;
    }

    void reportEvent(String event) {
        LogUtils.d("MegrezStatistics event: " + event);
    }

    void onLogInfo(String info) {
        LogUtils.d("MegrezStatistics info: " + info);
    }

    /**
     * Marks that an initialization attempt has finished, whether or not it succeeded.
     */
    void onInitFinished() {
        initFinished = true;
    }

    boolean isInitFinished() {
        return initFinished;
    }
}
