/*
 * Mutable holder for one network quality sample. Public speed, loss, jitter and round-trip fields
 * are assigned directly by callers, with getters for six of them. The user id and status go to
 * AbstractNode.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

public class QualityEvent extends AbstractNode {
    /**
     * Every metric starts at 0.0 until assigned; this class fixes no units.
     */
    public double downloadSpeed;
    public double uploadSpeed;
    public double jitter;
    public double latency;
    public double packetLoss;
    public double bandwidth;
    public long timestamp;
    public double tcpRtt;
    public double dnsRtt;
    public double sslRtt;
    public double connectRtt;
    public double httpRtt;
    public double dnsTime;

    public QualityEvent(int userId) {
        super(userId);
    }

    public QualityEvent(int userId, NetMonitorStatus networkQuality) {
        super(userId, networkQuality);
    }

    /**
     * timestamp stays 0 when either of the other two constructors is used.
     */
    public QualityEvent(int userId, NetMonitorStatus networkQuality, long timestamp) {
        super(userId, networkQuality);
        this.timestamp = timestamp;
    }

    public double getBandwidth() {
        return bandwidth;
    }

    public double getPacketLoss() {
        return packetLoss;
    }

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    public double getTcpRtt() {
        return tcpRtt;
    }

    public double getHttpRtt() {
        return httpRtt;
    }

    public double getDnsTime() {
        return dnsTime;
    }
}
