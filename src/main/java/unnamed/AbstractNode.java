package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;
import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

/**
 * Base of the network quality reports: the source that raised the report, its quality (and the V2
 * quality and source), and the time and network id captured when the report is made.
 */
public abstract class AbstractNode {
    public int source;
    public NetMonitorStatus netQuality;
    public NetMonitorStatus statusV2;
    public int sourceV2;
    public long time;
    public long timestamp;
    public int networkId;

    public AbstractNode(int source) {
        this(source, NetMonitorStatus.UNKNOWN);
    }

    public AbstractNode(int source, NetMonitorStatus netQuality) {
        this.source = source;
        this.netQuality = netQuality;
        this.time = NetMonitorUtils.now();
        this.timestamp = this.time;
        this.networkId = NetMonitorUtils.getNetworkId();
    }

    /**
     * The report's source code, the same value as getSource().
     */
    public int getType() {
        return source;
    }

    public int getSource() {
        return source;
    }

    public int getSourceV2() {
        return sourceV2;
    }

    public NetMonitorStatus getNetQuality() {
        return netQuality;
    }

    public NetMonitorStatus getNetQualityV2() {
        return statusV2;
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getNetworkId() {
        return networkId;
    }
}
