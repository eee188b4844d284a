/*
 * Sets up crash reporting for the whole process behind one lazily created instance. The first init
 * call stores the application context and config and builds the static DeviceInfoCollector. It
 * then starts CrashReporter3 if the config is enabled, and schedules Koom to start 10 seconds
 * later on a one-shot executor. Last, it starts CrashMonitor or SnareManager, depending on the
 * config. The static report methods forward to CrashReporter3, and registerCallback needs init to
 * have run first, because the collector is only created there.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.koom.Koom;
import com.meituan.snare.SnareManager;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.meituan.snare.CrashHandler;

public class CrashReporter {

    public static boolean isInitialized = false;
    /**
     * Written once by init from ProcessUtils; volatile so other threads read the value init
     * stored.
     */
    public static volatile boolean is64Bit = false;
    private static CrashReporter instance;
    private static DeviceInfoCollector reporter;
    private static CrashHandler handler;
    private Context appContext;
    private DeviceInfoProvider3 config;

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Before init this returns a placeholder whose OS name and device model are empty strings.
     * After init it returns the config passed to init, because init overwrites this field.
     */
    public DeviceInfoProvider3 getConfig() {
        if (config == null) {
            config = new DeviceInfoProvider3() {
                @Override
                public String getOsName() {
                    return "";
                }

                @Override
                public String getDeviceModel() {
                    return "";
                }
            };
        }
        return config;
    }


    /**
     * A non-null appContext means init already ran, so later calls return at once and only the
     * first call's context and config take effect.
     */
    public CrashReporter init(Context context, final DeviceInfoProvider3 sCrashReporterConfig) {
        if (appContext != null) {
            return this;
        }
        is64Bit = ProcessUtils.is64Bit();
        Internal.sCrashReporterConfig = sCrashReporterConfig;
        ContextProvider.getInstance().updateContext(context);
        appContext = context.getApplicationContext();
        config = sCrashReporterConfig;
        reporter = new DeviceInfoCollector(appContext, sCrashReporterConfig);

        if (sCrashReporterConfig.isEnabled()) {
            CrashReporter3.getInstance().init(context);
        }

        // The task runs once, 10000 ms after init, and the finally block shuts the executor down
        // even if Koom fails to start, so its thread does not stay alive.
        final ScheduledExecutorService delayExecutor = Jarvis.newSingleThreadScheduledExecutor("crash-delay-task");
        delayExecutor.schedule(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           // Reads the config field when the task runs, which by then holds the
                           // config passed to init.
                           Koom.getInstance().start(config.isDebug());
                       } finally {
                           delayExecutor.shutdown();
                       }
                   }
               }, 10000, TimeUnit.MILLISECONDS
        );
        // Exactly one of the two monitors starts: CrashMonitor when the config reports support,
        // SnareManager otherwise.
        if (sCrashReporterConfig.isSupported()) {
            CrashMonitor.getInstance().start();
        } else {
            SnareManager.getInstance().start();
        }
        return this;
    }

    static CrashHandler getHandler() {
        return handler;
    }

    public static DeviceInfoCollector getReporter() {
        return reporter;
    }

    public static ContainerInfo2 getTagLogger(String domain) {
        return ContainerManager.getInstance().getContainer(domain);
    }

    /**
     * Forwards throwable, description and reportBf to CrashReporter3 in the same way as
     * reportException.
     */
    public static void reportThrowable(Throwable throwable, final int level, String description, boolean reportBf) {
        CrashReporter3.getInstance().report(throwable, description, reportBf);
    }

    public static void reportException(final Throwable throwable, String description, boolean reportBf) {
        CrashReporter3.getInstance().report(throwable, description, reportBf);
    }

    /**
     * reporter is only assigned in init, so calling this before init dereferences null.
     */
    public void registerCallback(CrashInfoProvider callback) {
        reporter.addCrashInfoSource(callback);
    }
}
