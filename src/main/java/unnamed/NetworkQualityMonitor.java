/*
 * Singleton that gathers TTFB samples into three windows and rates network quality from them.
 * addSample filters each value, stores it in the primary window and, when its host hash is 2 or 3,
 * in the matching window, then asks shouldEvaluate. Once the primary window holds at least 8
 * samples, an evaluation runs if the recompute interval has passed, reset ran after the last
 * evaluation, or enough new samples arrived. evaluateQuality fills a ShapeMetrics from weighted
 * averages and an optional percentile, rates it against configured thresholds and passes it to the
 * listener, so setListener has to run before the first sample.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

public class NetworkQualityMonitor {

    /**
     * 三种样本窗口
     * 1： 全部样本
     * 2： 类型为 2 的样本
     * 3： 类型为 3 的样本
     **/
    private final RawNetDataCache primaryWindow = new RawNetDataCache();
    private final RawNetDataCache typeTwoWindow = new RawNetDataCache();
    private final RawNetDataCache typeThreeWindow = new RawNetDataCache();

    /**
     * Called on every evaluation with no null check.
     */
    private ResultListener9 listener;

    /**
     * 上次评估时间
     **/
    private long lastEvalTime;

    /**
     * 清零时间，当有清零事件时，重新触发评估操作
     **/
    private long resetTime;

    /**
     * 样本数
     **/
    private int sampleCount;

    private void evaluateQuality() {
        ShapeMetrics result = new ShapeMetrics(2);
        long time = result.getTime();
        int networkId = result.getNetworkId();

        NetMonitorStatus status = NetMonitorStatus.UNKNOWN;
        NetMonitorStatus status2 = NetMonitorStatus.UNKNOWN;

        if (NetMonitorUtils.isNetworkAvailable()) {
            // width holds the weighted TTFB average and drives the first rating; height feeds the
            // second rating and is set only when V2 is enabled.
            result.width = primaryWindow.getWeightedAverage(time, networkId);
            if (NetMonitorConfig.getInstance().isEnableV2()) {
                // 启用多结论打分模型, 则高分位值
                if (NetMonitorConfig.getInstance().getPercentile() > 0) {
                    result.height = primaryWindow.getPercentileValue(NetMonitorConfig.getInstance().getPercentile(), networkId);
                } else {
                    result.height = result.width;
                }
            }
            // Either sub-window with fewer than 8 samples leaves its offset unset.
            if (typeTwoWindow.getSize() >= 8) {
                result.offsetX = typeTwoWindow.getWeightedAverage(time, networkId);
            }
            if (typeThreeWindow.getSize() >= 8) {
                result.offsetY = typeThreeWindow.getWeightedAverage(time, networkId);
            }
            // 质量评估
            status = rateTtfb(result);
            status2 = rateTtfb2(result);
        } else {
            // Offline skips all averaging, so status2 stays UNKNOWN.
            status = NetMonitorStatus.OFFLINE;
        }
        Log.d("NetDataProcess", "触发短连质量评估, networkId = " + result.getNetworkId() + ", TTFB = " + result.getWidth() + ", TTFB2 = " + result.height + ", status = " + status);

        result.netQuality = status;
        result.statusV2 = status2;

        listener.onResult(result);

        // Storing the evaluation time and zeroing the counter restarts both the interval trigger
        // and the count trigger.
        lastEvalTime = time;

        sampleCount = 0;
    }

    private NetMonitorStatus rateTtfb(@NonNull ShapeMetrics result) {
        // Averages under 1.0 count as "no value".
        if (result.width < 1.0) {
            // no ttfb value, unable to evaluate
            // 没有ttfb值，无法评估
            return NetMonitorStatus.UNKNOWN;
        }
        // With thresholds of 300 and 800, a width of 200 is GOOD, 500 is MODERATE, and 800 or more
        // is BAD.
        if (result.width < NetMonitorConfig.getInstance().getTtfbFastThreshold()) {
            return NetMonitorStatus.GOOD;
        } else if (result.width < NetMonitorConfig.getInstance().getTtfbSlowThreshold()) {
            return NetMonitorStatus.MODERATE;
        } else {
            return NetMonitorStatus.BAD;
        }
    }

    private NetMonitorStatus rateTtfb2(@NonNull ShapeMetrics result) {
        if (result.height < 1.0) {
            // no ttfb2 value, unable to evaluate
            // 没有ttfb2值，无法评估
            return NetMonitorStatus.UNKNOWN;
        }
        if (result.height < NetMonitorConfig.getInstance().getTtfbFastThresholdV2()) {
            return NetMonitorStatus.GOOD;
        } else if (result.height < NetMonitorConfig.getInstance().getTtfbSlowThresholdV2()) {
            return NetMonitorStatus.MODERATE;
        } else {
            return NetMonitorStatus.BAD;
        }
    }

    private void evaluateIfNeeded() {
        if (shouldEvaluate()) {
            evaluateQuality();
        }
    }

    private boolean shouldEvaluate() {
        if (primaryWindow.getSize() < 8) {
            return false;
        }

        int delay = NetMonitorConfig.getInstance().getRecomputeInterval();
        if (delay <= 0) {
            delay = 10_000;
        }
        // 触发条件, 强制时间间隔, 或者累计量
        int minsize = NetMonitorConfig.getInstance().isEnableV2() ? NetMonitorConfig.getInstance().getRecomputeCountMin() : 0;
        // 未设置配置, 默认样本过半即触发
        minsize = minsize <= 0 ? (primaryWindow.getSize() >> 1) : minsize;
        long curTime = NetMonitorUtils.now();
        // resetTime later than lastEvalTime forces an evaluation once the window refills to 8
        // samples.
        return curTime - lastEvalTime > delay || resetTime - lastEvalTime > 0 || sampleCount > minsize;
    }


    private NetworkQualityMonitor() {
    }

    public static NetworkQualityMonitor getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class defers creating the instance until getInstance first runs.
     */
    private static final class Holder {
        static final NetworkQualityMonitor instance = new NetworkQualityMonitor();
    }

    public void setListener(@NonNull ResultListener9 listener) {
        this.listener = listener;
    }

    public void reset() {
        primaryWindow.clear();
        typeTwoWindow.clear();
        typeThreeWindow.clear();
        // Records the reset time so the next addSample that finds 8 samples evaluates, whatever
        // the interval.
        resetTime = NetMonitorUtils.now();
        sampleCount = 0;
    }

    public void addSample(String hostname, double ttfb) {
        // 过滤无效的TTFB
        if (ttfb <= 0 || ttfb > 120 * 1000) {
            return;
        }

        NetworkSample sample = new NetworkSample(hostname, ttfb);
        primaryWindow.put(sample, 32);

        if (sample.getHostHash() == 2) {
            typeTwoWindow.put(sample, 16);
        } else if (sample.getHostHash() == 3) {
            typeThreeWindow.put(sample, 16);
        }

        // Counts only accepted samples; evaluateQuality clears it.
        sampleCount++;
        evaluateIfNeeded();
    }
}
