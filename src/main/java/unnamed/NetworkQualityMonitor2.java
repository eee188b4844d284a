/*
 * Grades the media connection into levels from a TCP round-trip time. It uses four thresholds read
 * from NetMonitorConfig and an enabled check that runs only once. calculateMediaNetStatus writes
 * the result into mediaNetStatus.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络等级计算
 *
 */
public class NetworkQualityMonitor2 {

    private static volatile NetworkQualityMonitor2 instance;
    /**
     * Holds -1 until checkEnabled first runs, then stays fixed at 1 or 0 for the life of the
     * process.
     */
    private AtomicInteger checkState = new AtomicInteger(-1);

    private NetworkQualityMonitor2() {
    }

    public static NetworkQualityMonitor2 getInstance() {
        if (instance == null) {
            synchronized (NetworkQualityMonitor2.class) {
                if (instance == null) {
                    instance = new NetworkQualityMonitor2();
                }
            }
        }
        return instance;
    }

    private volatile NetStatus mediaNetStatus = NetStatus.UnKnown;

    private volatile NetStatus status = NetStatus.UnKnown;


    private int getRttByIndex(int index) {
        List<Integer> goodList = NetMonitorConfig.getInstance().mediaTcpRttTpList;
        // With no list, or fewer than four entries, every threshold is -1.
        if (goodList != null && goodList.size() >= 4 && index < goodList.size()) {
            return goodList.get(index);
        }
        return -1;
    }


    /**
     * 计算设备媒体连接状态
     *
     * @param tcpRtt      RTT
     * @param networkType 网络状态
     */
    public void calculateMediaNetStatus(int tcpRtt, NetMonitorStatus networkType) {
        if (!checkEnabled()) {
            return;
        }
        // Offline and unknown network types set the level without looking at the RTT.
        if (networkType == NetMonitorStatus.OFFLINE) {
            mediaNetStatus = NetStatus.OFFLINE;
        } else if (networkType == NetMonitorStatus.UNKNOWN) {
            mediaNetStatus = NetStatus.UnKnown;
        } else {
            // A negative RTT leaves the previous level in place.
            if (tcpRtt < 0) {
                return;
            }
            // Thresholds are read from index 3 down to index 0, so the values are expected to grow
            // from index 3 toward index 0. With [800, 400, 200, 100], an RTT of 150 fails < 100
            // but passes < 200 and becomes MODERATE. If every threshold is -1, any RTT of 0 or
            // more ends as VeryBAD.
            if (tcpRtt < getGoodThreshold()) {
                mediaNetStatus = NetStatus.GOOD;
            } else if (tcpRtt < getModerateThreshold()) {
                mediaNetStatus = NetStatus.MODERATE;
            } else if (tcpRtt < getPoorThreshold()) {
                mediaNetStatus = NetStatus.POOR;
            } else if (tcpRtt < getBadThreshold()) {
                mediaNetStatus = NetStatus.BAD;
            } else {
                mediaNetStatus = NetStatus.VeryBAD;
            }

            Logger13.log("calculateMediaNetStatus: " + mediaNetStatus + "tcpRtt:" + tcpRtt);
        }
    }

    /**
     * 是否开启网络质量监控能力
     *
     * @return false 不开启
     */
    public boolean checkEnabled() {
        // 保证检测只执行一次
        checkState.compareAndSet(-1, NetMonitorConfig.getInstance().isMediaEnabled() ? 1 : 0);
        return checkState.get() == 1;
    }


    private int getGoodThreshold() {
        return getRttByIndex(3);
    }

    private int getBadThreshold() {
        return getRttByIndex(0);
    }

    private int getPoorThreshold() {
        return getRttByIndex(1);
    }

    private int getModerateThreshold() {
        return getRttByIndex(2);
    }
}
