package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

/**
 * Single-method callback that delivers a NetMonitorStatus value.
 */
public interface ResponseCallback4 {
    void onResponse(NetMonitorStatus quality);
}
