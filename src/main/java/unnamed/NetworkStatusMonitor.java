/*
 * Process-wide singleton that stores the latest network status and connection status, each with
 * the time it was set, and passes each change to registered listeners. notifyNetStatus and
 * notifyConnStatus are package-private entry points; they record the state and then call listeners
 * synchronously on the caller's thread. Getters read volatile fields without locking. RTT figures
 * are taken on demand from NetQualityMonitor's report and fall back to 0 when there is no context
 * or no report. Net status also goes to NetworkQualityMonitor2 when that monitor is enabled.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.content.Context;
import android.support.annotation.NonNull;

import dianping.com.nvlinker.NVLinker;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkStatusMonitor {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NetworkStatusMonitor sInstance;
    /**
     * Copy-on-write sets let listeners be added or removed during a notification loop without a
     * ConcurrentModificationException. Each loop walks a snapshot, and adding the same listener
     * twice has no effect.
     */
    private final Set<NetStatusListener> netStatusListeners = new CopyOnWriteArraySet<>();
    private final Set<ResponseCallback4> connStatusListeners = new CopyOnWriteArraySet<>();

    private volatile long netStatusTime;
    private volatile long connStatusTime;

    /**
     * Net status starts as GOOD and connection status as UNKNOWN; until the first notify call,
     * both timestamps read 0.
     */
    private volatile NetMonitorStatus netStatus = NetMonitorStatus.GOOD;
    private volatile NetMonitorStatus connStatus = NetMonitorStatus.UNKNOWN;

    private NetworkStatusMonitor() {
    }

    public static NetworkStatusMonitor getInstance() {
        if (sInstance == null) {
            synchronized (NetworkStatusMonitor.class) {
                if (sInstance == null) {
                    sInstance = new NetworkStatusMonitor();
                }
            }
        }
        return sInstance;
    }

    public double getRtt() {
        Context context = NVLinker.getContext();
        double rtt = 0;
        if (context != null) {
            // Each getter fetches the report in its own call, so values from two getters can come
            // from different reports.
            NetStatusData netStatusData = NetQualityMonitor.getInstance(NVLinker.getContext()).getReport();
            if (netStatusData != null) {
                rtt = netStatusData.getHttpRtt();
            }
        }

        return rtt;
    }

    public double getTcpRtt() {
        Context context = NVLinker.getContext();
        double rtt = 0;
        if (context != null) {
            NetStatusData netStatusData = NetQualityMonitor.getInstance(NVLinker.getContext()).getReport();
            if (netStatusData != null) {
                rtt = netStatusData.getTcpRtt();
            }
        }

        return rtt;
    }

    public double getLossRate() {
        Context context = NVLinker.getContext();
        double lossRate = 0.0;
        if (context != null) {
            NetStatusData netStatusData = NetQualityMonitor.getInstance(NVLinker.getContext()).getReport();
            if (netStatusData != null) {
                lossRate = netStatusData.getDnsTime();
            }
        }
        return lossRate;
    }



    void notifyNetStatus(@NonNull NetMonitorStatus netStatus) {
        // State and timestamp are written before any listener runs, so a listener that calls
        // getNetStatus already sees the new value.
        this.netStatus = netStatus;
        this.netStatusTime = System.currentTimeMillis();
        for (NetStatusListener listener : netStatusListeners) {
            if (listener != null) {
                listener.onNetStatus(netStatus);
            }
        }

        if (NetworkQualityMonitor2.getInstance().checkEnabled()) {
            Logger13.info("notifyNetStatus: " + netStatus + "getTcpRtt: " + getTcpRtt());
            // The TCP RTT is truncated to int, so 87.9 becomes 87. getTcpRtt is called twice here,
            // once for the log and once for the calculation.
            NetworkQualityMonitor2.getInstance().calculateMediaNetStatus((int) getTcpRtt(), netStatus);
        }
    }

    void notifyConnStatus(@NonNull NetMonitorStatus connStatus) {
        this.connStatus = connStatus;
        this.connStatusTime = System.currentTimeMillis();
        for (ResponseCallback4 listener : connStatusListeners) {
            if (listener != null) {
                listener.onResponse(connStatus);
            }
        }
    }

    public NetMonitorStatus getNetStatus() {
        return netStatus;
    }

    public NetMonitorStatus getConnStatus() {
        return connStatus;
    }

    public long getNetStatusTime() {
        return netStatusTime;
    }

    public boolean isPoorConnection() {
        // GOOD and UNKNOWN do not count as poor, so before any connection status arrives this
        // returns false.
        return connStatus == NetMonitorStatus.BAD
                || connStatus == NetMonitorStatus.OFFLINE;
    }

    public void addNetStatusListener(@NonNull NetStatusListener listener) {
        netStatusListeners.add(listener);
    }

    public void addConnStatusListener(@NonNull ResponseCallback4 listener) {
        connStatusListeners.add(listener);
    }

    public void removeNetStatusListener(@NonNull NetStatusListener listener) {
        netStatusListeners.remove(listener);
    }

    public void removeConnStatusListener(@NonNull ResponseCallback4 listener) {
        connStatusListeners.remove(listener);
    }

}
