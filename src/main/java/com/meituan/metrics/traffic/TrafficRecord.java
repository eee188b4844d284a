package com.meituan.metrics.traffic;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

/**
 * Traffic of one request or stream: its url, bytes sent and received, and optional details on
 * how it went (channel, timings, connection), live stream and business data.
 */
public class TrafficRecord {
    private final String url;
    /** Names the record when it has no url. */
    public String key;
    public long rxBytes;
    public long txBytes;
    public Detail detail;
    private MTLive mtLive;
    private business business;
    private TrafficBgRecord trafficBgRecord;

    public TrafficRecord(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setMtLive(MTLive mtLive) {
        this.mtLive = mtLive;
    }

    public void setBusiness(business business) {
        this.business = business;
    }

    public void setTrafficBgRecord(TrafficBgRecord trafficBgRecord) {
        this.trafficBgRecord = trafficBgRecord;
    }

    /**
     * How the request went: the channel that carried it (e.g. "shark", "pike", "mtlive"), its
     * connection and its timings. Times are -1 when not measured.
     */
    public static class Detail {
        public String source;
        public int connectState;
        public int dnsState;
        public List<InetAddress> dnsResults;
        public int connectCount;
        public int connectFailCount;
        public InetSocketAddress localAddress;
        public InetSocketAddress remoteAddress;
        public String proxy;
        public String protocol;
        public String tlsVersion;
        public boolean isRedirect;
        public long startTimestamp;
        public long endTimestamp;
        public long dnsTime;
        public long connectTime;
        public long secureConnectTime;
        public long requestTime;
        public long requestHeadersTime;
        public long requestBodyTime;
        public long responseTime;
        public long responseHeadersTime;
        public long responseBodyTime;
        public long waitTime;
    }

    /** The live stream the traffic belongs to. */
    public static class MTLive {
        public String streamUrl;
        public String liveType;
        public String resolution;
    }

    /** The business the traffic is counted for. */
    public static class business {
        private String categoryId;
        private String bizName;

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }
    }

    /** Traffic reported by a channel outside the network stack, e.g. a live player. */
    public static class TrafficBgRecord {
        public String url;
        public long txBytes;
        public long rxBytes;
        public String channel;
        public String business;
        public Map<String, Object> extraMap;
    }

    /** A step of a recorded request, handed to the traffic collector. */
    public static class TrafficRecordEvent {
    }
}
