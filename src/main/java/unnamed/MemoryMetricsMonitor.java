/*
 * Samples this process's memory into per-page, process-wide and per-record metrics.
 * onActivityResumed opens a page sample only for pages that are both sample pages and top pages.
 * sampleMemory adds readings to whichever sinks exist. onActivityPaused takes a last reading,
 * attaches page info, hands the sample to MetricsLimiter and closes it. Readings are at least a
 * second apart and are skipped in the first two seconds after process start.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.ConcurrentHashMap;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public class MemoryMetricsMonitor implements ActivityMetricsMonitor {

	/**
	 * Each value receives every accepted reading, and a non-empty map alone makes sampleMemory
	 * take readings.
	 */
	private ConcurrentHashMap<String, ProcessMetric> activityRecords = new ConcurrentHashMap<>();
	/**
	 * Heap limit in KiB: maxMemory bytes shifted right by 10, so 268435456 bytes gives 262144.
	 */
	private int maxMemoryKb;

	private ProcessMemoryMetric processMonitor;

	private ProcessMetric currentSample;
	private long resumeTime;
	private long lastSampleTime;

	public MemoryMetricsMonitor(boolean mainProcess) {
		maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() >> 10);
		if (mainProcess) {
			startProcessMonitor();
		}
	}

	@Override
	public void onActivityPaused(Activity act) {
		// If the previous reading was under a second ago, sampleMemory returns early and the
		// sample is sent without a final reading. Resetting lastSampleTime keeps this page's
		// timestamp from throttling the next page's first reading.
		if (currentSample != null) {
			sampleMemory();
			currentSample.pageInfo = PageUtils.buildPageInfo(act, "memory");
			MetricsLimiter.getInstance().handleEvent(currentSample);
			currentSample = null;
			lastSampleTime = 0;
		}
	}

	@Override
	public void sampleMemory() {
		try {
			// Nothing is measured unless some sink will receive it.
			if (currentSample != null || processMonitor != null || activityRecords.size() > 0) {
				long now = TimeUtil.elapsedTimeMillis();
				//保证如果再同一个页面，sample的时间间隔不小于1000ms
				if (now - lastSampleTime < 1000 || now - TimeUtil.processStartElapsedTimeMillis() < 2000) {
					// A skipped reading leaves lastSampleTime unchanged.
					return;
				}
				lastSampleTime = now;

				// Subtraction binds tighter than >>, so the difference is shifted, giving used
				// Java heap in KiB.
				int javaUsedKb = (int) (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() >> 10);

				// -1 stays in any value the platform does not provide.
				int totalPss = -1;
				int javaHeapPss = -1;
				int nativeHeapPss = -1;
				int codePss = -1;
				int stackPss = -1;
				int graphicsPss = -1;
				int otherPss = -1;
				int appSummaryPss = -1;

				Context context = MetricsContextProvider.getInstance().getContext();
				if (context != null) {
					ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					if (activityManager != null) {
						Debug.MemoryInfo[] memInfoArray = activityManager.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
						Debug.MemoryInfo memoryInfo = null;
						if (memInfoArray != null && memInfoArray.length > 0) {
							memoryInfo = memInfoArray[0];
						}
						if (memoryInfo != null) {
							// From API 23 the breakdown comes from named summary stats, each
							// parsed with -1 as the default; older versions give total PSS only.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								totalPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.total-pss"), -1);
								javaHeapPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.java-heap"), -1);
								nativeHeapPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.native-heap"), -1);
								codePss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.code"), -1);
								stackPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.stack"), -1);
								graphicsPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.graphics"), -1);
								otherPss = NumberUtils.parseIntOrDefault(memoryInfo.getMemoryStat("summary.private-other"), -1);
								appSummaryPss = AppPssReader.readSummaryPss();
							} else {
								totalPss = memoryInfo.getTotalPss();
							}
						}
					}
				}

				if (currentSample != null) {
					currentSample.addSample(totalPss, javaHeapPss, nativeHeapPss, codePss, stackPss, graphicsPss, javaUsedKb, appSummaryPss, otherPss);
				}

				if (processMonitor != null) {
					processMonitor.addSample(totalPss, javaHeapPss, nativeHeapPss, codePss, stackPss, graphicsPss, javaUsedKb, appSummaryPss, otherPss);
				}

				if (activityRecords.size() > 0) {
					for (ProcessMetric metric : activityRecords.values()) {
						metric.addSample(totalPss, javaHeapPss, nativeHeapPss, codePss, stackPss, graphicsPss, javaUsedKb, appSummaryPss, otherPss);
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onActivityResumed(Activity act) {
		String pageName = UserActionsProvider.getInstance().getLastResumeActivityName();
		pageName = PageUtils.resolvePageName(act, pageName);
		boolean topPage = MetricsRemoteConfig.getInstance().isTopPage(pageName);
		// Clearing currentSample here makes sampleMemory and onActivityPaused skip this page.
		if (!MemorySamplePages.getInstance().isSamplePage(pageName) || !topPage) {
			currentSample = null;
			resumeTime = 0;
			return;
		}
		// Recomputed when the constructor's value was not positive.
		if (maxMemoryKb <= 0) {
			maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() >> 10);
		}

		currentSample = new ProcessMetric(pageName, maxMemoryKb);
		currentSample.type = 2;
		currentSample.setCommonTags(MetricsTagProvider.getInstance().getCommonTags());
		currentSample.setPageTags(MetricsTagProvider.getInstance().getPageTags());
	}

	/**
	 * Creates the process-wide metric once; later calls keep the existing one.
	 */
	public void startProcessMonitor() {
		if (processMonitor == null) {
			processMonitor = new ProcessMemoryMetric(maxMemoryKb);
			processMonitor.setProcessName(ProcessUtils.getCurrentProcessName());
			processMonitor.setCommonTags(MetricsTagProvider.getInstance().getCommonTags());
		}
	}

	/**
	 * Replaces the process-wide metric with a fresh one, discarding its readings, but only if one
	 * was already started.
	 */
	public void restartProcessMonitor() {
		if (processMonitor != null) {
			processMonitor = new ProcessMemoryMetric(maxMemoryKb);
			processMonitor.setProcessName(ProcessUtils.getCurrentProcessName());
			processMonitor.setCommonTags(MetricsTagProvider.getInstance().getCommonTags());
		}
	}

	@Override
	public double getMaxMemory() {
		// The value is in KiB, widened to double.
		return maxMemoryKb;
	}

	public ProcessMemoryMetric getProcessMonitor() {
		return processMonitor;
	}
}
