/*
 * Collects CPU usage samples for the current page and, optionally, for the whole process.
 * onActivityResumed opens a page metric when the page is both sampled and enabled. Each sample()
 * call reads one value from cpuProvider and adds it to the open page metric, the process metric
 * and every metric in pageMetricsMap. onActivityPaused attaches the page attributes, hands the
 * page metric to MetricsLimiter and drops it. A negative reading or a FileNotFoundException stops
 * sampling for the rest of this sampler's life.
 */
package unnamed;

import android.app.Activity;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.metrics.config.MetricsConfigManager;
import com.sankuai.common.utils.ProcessUtils;

import java.io.FileNotFoundException;
import java.util.concurrent.ConcurrentHashMap;

public class CpuSampler implements MetricsSampler {

    private CpuMetric currentMetrics;

    /**
     * Once set, this flag is never cleared, so a failing source is not polled again.
     */
    private boolean stopped = false;

    private ProcessCpuMetric processMetrics;

    private ConcurrentHashMap<String, CpuMetric> pageMetricsMap = new ConcurrentHashMap<>();

    /**
     * Last accepted sample. It is set to 0 when a resumed page is not sampled; otherwise it keeps
     * its previous value until the next good read.
     */
    private double cpuRate;

    private ThrowingDoubleSupplier cpuProvider = CpuProviderFactory.create();

    public CpuSampler(boolean reportProcess) {
        if (reportProcess) {
            initProcessMetrics();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // stop sampling
        if (currentMetrics != null && cpuProvider != null) {
            currentMetrics.attributes = MetricsPageUtils.getPageAttributes(activity, "cpu");
            MetricsLimiter.getInstance().handleEvent(currentMetrics);
            currentMetrics = null;
        }
    }

    @Override
    public void sample() {
        if (stopped) {
            return;
        }

        if (cpuProvider == null) {
            return;
        }

        // Skips the read when no metric would receive the value, which also leaves cpuRate
        // unchanged.
        if (currentMetrics == null && processMetrics == null && pageMetricsMap.size() == 0) {
            return;
        }
        try {
            double sample = cpuProvider.getDouble();
            // A negative value stops sampling permanently and is added to no metric.
            if (sample < 0) {
                stopped = true;
                return;
            }
            cpuRate = sample;
            if (currentMetrics != null) {
                currentMetrics.addSample(sample);
            }
            if (processMetrics != null) {
                processMetrics.addSample(cpuRate);
            }

            if (pageMetricsMap.size() > 0) {
                for (CpuMetric pageMetrics : pageMetricsMap.values()) {
                    pageMetrics.addSample(cpuRate);
                }
            }
        } catch (Throwable throwable) {
            // Only FileNotFoundException stops sampling. Any other throwable is reported, and the
            // next sample() call tries again.
            if (throwable instanceof FileNotFoundException) {
                stopped = true;
            }
            CrashReporter.reportThrowable(throwable, 1, "metrics_cpu_sampler", false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String page = MetricsPageUtils.getPageName(activity, UserActionsProvider.getInstance().getLastResumeActivityName());

        boolean disabledInConfig = !MetricsConfigManager.getInstance().isPageEnabled(page);

        // If either check fails, the page metric is cleared, so until the next resume samples go
        // only to the process metric and the per-page metrics.
        if (!MetricsSampleRate.getInstance().isSampled(page) || disabledInConfig) {
            cpuRate = 0;
            currentMetrics = null;
            return;
        }
        currentMetrics = new CpuMetric(page);
        currentMetrics.type = 2;
        currentMetrics.setStartInfo(MetricsAppState.getInstance().getStartInfo());
        currentMetrics.setEndInfo(MetricsAppState.getInstance().getEndInfo());
    }

    public void initProcessMetrics() {
        if (processMetrics == null) {
            processMetrics = new ProcessCpuMetric(ProcessUtils.getCurrentProcessName());
            processMetrics.setStartInfo(MetricsAppState.getInstance().getStartInfo());
        }
    }

    /**
     * Starts a fresh process metric only if one already exists. It therefore cannot switch on
     * process reporting that the constructor left off.
     */
    public void resetProcessMetrics() {
        if (processMetrics != null) {
            processMetrics = new ProcessCpuMetric(ProcessUtils.getCurrentProcessName());
            processMetrics.setStartInfo(MetricsAppState.getInstance().getStartInfo());
        }
    }

    @Override
    public double getCpuRate() {
        return cpuRate;
    }

    public ProcessCpuMetric getProcessMetrics() {
        return processMetrics;
    }
}
