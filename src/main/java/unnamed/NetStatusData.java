/*
 * Network-quality sample extending AbstractNode. It has public double fields for RTT and timing
 * figures, a concurrent map of extra values, getters for some of them, and a one-line toString
 * that also prints inherited fields.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetStatusData extends AbstractNode {
    public double tcpRtt;
    public double dnsRtt;
    public double sslRtt;
    public double connectRtt;
    public double httpRtt;
    public double dnsTime;
    public double ttfb;
    public double sendTime;
    public double receiveTime;
    public double totalTime;
    /**
     * Created as a ConcurrentHashMap, so it can be written from several threads, but it rejects
     * null keys and null values.
     */
    public Map<String, Object> extras;

    public NetStatusData(int type, NetMonitorStatus networkQuality) {
        super(type, networkQuality);
        extras = new ConcurrentHashMap<>();
    }

    public double getDnsTime() {
        return this.dnsTime;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public double getHttpRtt() {
        return httpRtt;
    }

    public double getTcpRtt() {
        return tcpRtt;
    }

    public double getTtfb() {
        return ttfb;
    }

    @Override
    public String toString() {
        // Includes only tcpRtt, httpRtt and ttfb plus the inherited source, sourceV2, time and
        // networkId. The DNS, SSL, connect, send, receive and total figures are left out.
        return "OutputNetStatusData: tcpRTT=" + this.tcpRtt + ", httpRTT=" + this.httpRtt + ", ttfb=" + this.ttfb + ", source=" + this.source + ", sourceV2=" + this.sourceV2 + ", time=" + this.time + ", networkId=" + this.networkId;
    }
}
