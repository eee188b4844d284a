package unnamed;

import com.meituan.android.common.metricx.utils.Logger;

/**
 * Stand-in for the native crash monitor engine (signal handlers and tombstones in native
 * libraries, which this build does not have). CrashReporter starts it in place of the Java
 * capture (SnareManager) when its config says isSupported(); here it captures nothing, so a
 * config that wants crashes captured in this build answers isSupported() false.
 */
public class CrashMonitor {
    private static final CrashMonitor INSTANCE = new CrashMonitor();

    private CrashMonitor() {
    }

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        Logger.getSnareLogger().d("native crash monitor is not part of this build");
    }
}
