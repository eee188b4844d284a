/*
 * Merges network-quality events into one NetStatusData snapshot and reports it. onNetEvent is the
 * single entry point. A NetStatusData event replaces the snapshot. A QualityEvent (long
 * connection) or ShapeMetrics (short connection) is stored with its timestamp and copied into the
 * snapshot by update, which also picks the overall quality from both samples. Every call then
 * reports the snapshot, and samples, times and snapshot changes happen under lock.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.util.Log;

import com.meituan.metrics.traffic.report.NetQualityReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetDataCalculator {

    /**
     * Higher rank means worse quality; update compares ranks to pick the worse of the two samples.
     */
    private static final Map<NetMonitorStatus, Integer> levelRank = new HashMap<>();

    static {
        levelRank.put(NetMonitorStatus.UNKNOWN, 0);
        levelRank.put(NetMonitorStatus.GOOD, 1);
        levelRank.put(NetMonitorStatus.MODERATE, 2);
        levelRank.put(NetMonitorStatus.BAD, 3);
        levelRank.put(NetMonitorStatus.OFFLINE, 4);
    }

    /**
     * Guards samples, timestamps and snapshot writes; getInstance locks on the class instead.
     */
    private static final Object lock = new Object();

    /**
     * 单例模式
     */
    private volatile static NetDataCalculator instance = null;

    /**
     * 返回类实例
     */
    public static NetDataCalculator getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // threads that skip the synchronized block.
        if (instance == null) {
            synchronized (NetDataCalculator.class) {
                if (instance == null) {
                    instance = new NetDataCalculator();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced wholesale by any incoming NetStatusData, so update writes its metrics onto
     * whichever snapshot was set last.
     */
    private volatile NetStatusData netData = new NetStatusData(0, NetMonitorStatus.UNKNOWN);

    private volatile QualityEvent longConnQuality;

    private volatile ShapeMetrics shortConnQuality;

    /**
     * Timestamp of the stored long-connection sample; update treats the sample as stale once now
     * is more than 60000 past it.
     */
    private volatile long longConnTime;

    private volatile long shortConnTime;

    private NetDataCalculator() {
    }

    private void reset() {
        // Called from onNetEvent while lock is already held; the monitor is reentrant.
        synchronized (lock) {
            longConnQuality = null;
            shortConnQuality = null;
            longConnTime = 0;
            shortConnTime = 0;
        }
    }

    /**
     * 根据 longConnQuality 和 shortConnQuality 计算当前网络质量
     */
    private void update(int longOrShort) {

        // longOrShort is 1 for a long-connection sample and 2 for a short one. The matching
        // sample's metrics and extras are copied first, then the overall quality is chosen.
        if (netData == null) {
            return;
        }

        // 长连事件
        if (longOrShort == 1 && longConnQuality != null) {
            if (NetMonitorConfig.getInstance().isEnableV2()) {
                netData.statusV2 = longConnQuality.getNetQualityV2();
                netData.sourceV2 = longConnQuality.getSourceV2();
                netData.dnsRtt = longConnQuality.dnsRtt;
                if (longConnQuality.getNetQualityV2() != null) {
                    netData.extras.put("shark_status_v2", longConnQuality.getNetQualityV2().getType());
                }
                netData.extras.put("shark_source_v2", longConnQuality.getSourceV2());
            }
            netData.timestamp = longConnQuality.getTimestamp();
            netData.tcpRtt = longConnQuality.getTcpRtt();
            netData.sslRtt = longConnQuality.sslRtt;
            netData.connectRtt = longConnQuality.connectRtt;
            netData.httpRtt = longConnQuality.getHttpRtt();
            netData.dnsTime = longConnQuality.getDnsTime();

            netData.extras.put("shark_status", longConnQuality.getNetQuality().getType());
            netData.extras.put("shark_source", longConnQuality.getSource());
            netData.extras.put("shark_api_tcprtt", longConnQuality.sslRtt);
            netData.extras.put("shark_conf_tcprtt", longConnQuality.connectRtt);
        }

        // 短连事件
        if (longOrShort == 2 && shortConnQuality != null) {
            if (NetMonitorConfig.getInstance().isEnableV2()) {
                netData.statusV2 = shortConnQuality.getNetQualityV2();
                netData.sourceV2 = shortConnQuality.getSourceV2();
                netData.sendTime = shortConnQuality.height;
                if (shortConnQuality.getNetQualityV2() != null) {
                    netData.extras.put("http_status_v2", shortConnQuality.getNetQualityV2().getType());
                }
                netData.extras.put("http_source_v2", shortConnQuality.getSourceV2());
            }
            netData.timestamp = shortConnQuality.getTimestamp();
            netData.ttfb = shortConnQuality.getWidth();
            netData.receiveTime = shortConnQuality.offsetX;
            netData.totalTime = shortConnQuality.offsetY;
            netData.extras.put("http_status", shortConnQuality.getNetQuality().getType());
            netData.extras.put("http_source", shortConnQuality.getSource());
            netData.extras.put("http_img_ttfb", shortConnQuality.offsetX);
            netData.extras.put("http_file_ttfb", shortConnQuality.offsetY);
        }

        // Quality is chosen in this order. If the long sample is missing or over 60 s old and a
        // short one exists, the short wins, even when it is stale itself. Else, if the short is
        // missing or stale and a long exists, the long wins. Else the higher rank wins. Example:
        // long at 0 s, short at 30 s and now at 70 s gives the short quality.
        long now = com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils.now();
        // 长连质量不存在或过期
        if ((longConnQuality == null || now - longConnTime > 60 * 1000) && shortConnQuality != null) {
            netData.netQuality = shortConnQuality.getNetQuality();
            netData.source = shortConnQuality.getSource();
            return;
        }

        // 短连质量不存在或过期
        if ((shortConnQuality == null || now - shortConnTime > 60 * 1000) && longConnQuality != null) {
            netData.netQuality = longConnQuality.getNetQuality();
            netData.source = longConnQuality.getSource();
            return;
        }

        // 两者都存在，取最差的那个
        if (longConnQuality != null && shortConnQuality != null) {
            // With both fresh, long BAD (3) against short GOOD (1) picks long; on equal ranks the
            // sample that triggered this update wins.
            int longConnLevel = levelRank.get(longConnQuality.getNetQuality());
            int shortConnLevel = levelRank.get(shortConnQuality.getNetQuality());

            if (longConnLevel > shortConnLevel || longConnLevel == shortConnLevel && longOrShort == 1) {
                netData.netQuality = longConnQuality.getNetQuality();
                netData.source = longConnQuality.getSource();
            } else {
                netData.netQuality = shortConnQuality.getNetQuality();
                netData.source = shortConnQuality.getSource();
            }
        }
    }

    /**
     * 上报网络质量评估数据
     */
    private void report() {
        // LinkedHashMap keeps the keys in insertion order for the log line.
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("netStatus", netData.getNetQuality().getType());
        if (NetMonitorConfig.getInstance().isEnableV2()) {
            if (netData.statusV2 != null) {
                detail.put("netStatusV2", netData.statusV2.getType());
            }
            detail.put("sourceV2", netData.sourceV2);
            detail.put("tcpRttV2", netData.dnsRtt);
            detail.put("ttfbV2", netData.sendTime);
        }
        detail.put("netStatusUptTime", netData.getTimestamp());
        detail.put("tcpRtt", netData.getTcpRtt());
        detail.put("httpRtt", netData.getHttpRtt());
        detail.put("throughPut", netData.getDnsTime());
        detail.put("ttfb", netData.getTtfb());
        // Copies extras so later writes to the snapshot do not change the reported map.
        detail.put("extra", new HashMap<>(netData.getExtras()));
        NetQualityReporter.report(detail);

        Log.d("NetDataCalculator", "质量评估埋点, map = " + detail);
    }

    /**
     * 当底层有新的网络质量事件来时，比较本地长连接和短连接质量，选取较差的作为网络状况
     */
    public NetStatusData onNetEvent(AbstractNode event) {
        synchronized (lock) {
            if (event instanceof NetStatusData) {
                netData = (NetStatusData) event;
                if (NetMonitorConfig.getInstance().isEnableV2()) {
                    netData.statusV2 = event.statusV2;
                    netData.sourceV2 = event.sourceV2;
                }
                // 8: 网络类型变更
                if (netData.getSource() == 8) {
                    // reset drops both samples and times, so quality is next chosen only from
                    // samples that arrive after the change.
                    reset();
                    Logger13.log("网络类型发生变更，清空长连和短连网络质量");
                }
            }
        }

        synchronized (lock) {
            if (event instanceof QualityEvent) {
                // A missing sample counts as UNKNOWN, so a first UNKNOWN sample is not logged as a
                // change.
                NetMonitorStatus lastQuality = longConnQuality != null ? longConnQuality.getNetQuality() : NetMonitorStatus.UNKNOWN;
                if (event.getNetQuality() != lastQuality) {
                    Logger13.log("长连网络质量变更, " + lastQuality + " ==> " + event.getNetQuality() + ", source = " + event.getSource());
                }

                longConnQuality = (QualityEvent) event;
                // Sample and time are stored before update so its staleness checks see this event.
                longConnTime = event.getTimestamp();
                update(1);
            }

            if (event instanceof ShapeMetrics) {
                NetMonitorStatus lastQuality = shortConnQuality != null ? shortConnQuality.getNetQuality() : NetMonitorStatus.UNKNOWN;
                if (event.getNetQuality() != lastQuality) {
                    Logger13.log("短连网络质量变更, " + lastQuality + " ==> " + event.getNetQuality() + ", source = " + event.getSource());
                }

                shortConnQuality = (ShapeMetrics) event;
                shortConnTime = event.getTimestamp();
                update(2);
            }

            // 每次上报
            report();
        }
        // report ran for every event type, including NetStatusData and types matching neither
        // branch. The returned object is the shared snapshot, which later events may modify.
        return netData;
    }
}
