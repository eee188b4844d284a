/*
 * Process-wide singleton that gates business monitoring reports. init accepts a config only when
 * it is non-null and has monitoring enabled. In that case it stores the config, starts
 * LeopardReporter and then sets the initialized flag. report forwards info to BusinessReportSender
 * only after such an init, so reports sent before init, or after an init that was skipped, are
 * logged and dropped.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LeopardReporter2 {

    private RmsMonitorConfig environmentProvider;
    /**
     * An AtomicBoolean, so a report call on another thread sees the flag that init set.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public void init(RmsMonitorConfig  environmentProvider) {
        if (environmentProvider == null) {
            LogUtils4.info("LeopardReport::Reporter", "IReportEnvironmentProvider is null, skip init");
            return;
        }
        // 判断是否开关上报的有效性
        if (!environmentProvider.isMonitorEnabled()) {
            LogUtils4.info("LeopardReport::Reporter", "rms_monitor_is_report is not open, return");
            return;
        }
        this.environmentProvider = environmentProvider;
        LeopardReporter.getInstance().start4();
        initialized.set(true);
    }

    public void report(CommonBusinessInfo info) {
        if (!initialized.get()) {
            LogUtils4.info("LeopardReport::Reporter", "reporter not init , skip report");
            return;
        }

        BusinessReportSender.getInstance().report(info);
    }

    private LeopardReporter2() {
    }

    /**
     * JVM class initialization creates the single instance once, on the first getInstance call.
     */
    private static final class Holder {
        private static final LeopardReporter2 instance = new LeopardReporter2();
    }

    public static LeopardReporter2 getInstance() {
        return Holder.instance;
    }

    public RmsMonitorConfig getEnvironmentProvider() {
        return environmentProvider;
    }
}
