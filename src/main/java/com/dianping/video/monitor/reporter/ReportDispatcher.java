/*
 * Process-wide fan-out sink: each non-null report is timestamped, then passed to a lazily created
 * StatisticsReporter and, if one is set, to a second sink.
 */
package com.dianping.video.monitor.reporter;

public class ReportDispatcher implements ReportSink {

    private ReportSink defaultReporter;

    private ReportSink extraReporter;

    private ReportDispatcher() {
    }

    /**
     * Holder-class idiom: the instance is built when InstanceHolder is first touched, and class
     * initialization yields one shared instance.
     */
    public static ReportDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void report(ReportData data) {
        if (data == null) {
            return;
        }
        data.stampNow();

        if (defaultReporter == null) {
            // 暂时只支持一种Reporter，即默认的
            defaultReporter = new StatisticsReporter();
        }
        defaultReporter.report(data);

        if (extraReporter != null) {
            extraReporter.report(data);
        }
    }

    private static class InstanceHolder {
        private static final ReportDispatcher INSTANCE = new ReportDispatcher();
    }
}
