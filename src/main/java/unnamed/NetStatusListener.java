package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

/**
 * Hears each change of the network quality level that NetworkStatusMonitor is told.
 */
public interface NetStatusListener {
    void onNetStatus(NetMonitorStatus netStatus);
}
