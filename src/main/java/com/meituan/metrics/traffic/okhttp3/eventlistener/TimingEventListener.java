/*
 * Times the phases of one OkHttp call with System.nanoTime: DNS, connect, TLS, request headers and
 * body, and response headers and body. It writes the durations, counts and connection details into
 * a TrafficRecord.Detail taken from the OkHttp3RequestInterceptor it was given. The factory makes
 * a new listener for each call, so the timing fields belong to one call. Durations are end minus
 * start in nanoseconds, while startTimestamp and endTimestamp are wall-clock milliseconds. After a
 * redirect response, the next leg's first event clears the earlier leg's figures.
 */
package com.meituan.metrics.traffic.okhttp3.eventlistener;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.okhttp3.OkHttp3RequestInterceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helper class to analyze network requests.
 */
public class TimingEventListener extends EventListener {

    private static String TAG = "OkHttp3EventListener";

    private long callStartTime;

    private long dnsStartTime;

    private long connectStartTime;

    private long secureConnectStartTime;

    private long requestHeadersStartTime;

    private long requestHeadersEndTime;

    private long requestBodyStartTime;

    private long requestBodyEndTime;

    private long responseHeadersStartTime;

    private long responseHeadersEndTime;

    private long responseBodyStartTime;

    private long responseBodyEndTime;

    /**
     * Count connect attempts and failures within the current leg. They are copied into the detail
     * and zeroed by resetTimings.
     */
    private int connectCount;

    private int connectFailCount;

    /**
     * Set when a redirect response's headers end, and consumed by resetIfRedirected at the first
     * event of the follow-up leg.
     */
    private boolean redirectPending;

    private OkHttp3RequestInterceptor requestInterceptor;

    private TrafficRecord.Detail detail;

    /**
     * Every listener it creates shares the one interceptor, from which getDetail later fetches the
     * detail object.
     */
    public static class TimingEventListenerFactory implements Factory {

        private OkHttp3RequestInterceptor requestInterceptor;

        public TimingEventListenerFactory(OkHttp3RequestInterceptor requestInterceptor) {
            super();
            this.requestInterceptor = requestInterceptor;
        }

        @Override
        public EventListener create(final Call call) {
            return new TimingEventListener(requestInterceptor);
        }
    }

    public TimingEventListener(OkHttp3RequestInterceptor requestInterceptor) {
        super();
        this.requestInterceptor = requestInterceptor;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        this.callStartTime = System.nanoTime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // dnsStart, connectStart, connectionAcquired and requestHeadersStart all call this first.
        // Whichever one opens the follow-up leg clears the redirect leg's data before new values
        // are written. A pooled connection can skip DNS and connect, which is why the later events
        // call it too.
        this.resetIfRedirected();
        this.dnsStartTime = System.nanoTime();
        // Starting DNS marks connectState 0, so connectionAcquired will not switch it to 1.
        getDetail().connectState = 0;
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        getDetail().dnsTime = System.nanoTime() - dnsStartTime;
        getDetail().dnsResults = inetAddressList;
        getDetail().dnsState = 0;

    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        this.resetIfRedirected();
        this.connectCount++;
        getDetail().connectCount = this.connectCount;
        // Only the first attempt sets the start, so connectTime spans retries. For example, if
        // attempt one starts at 0 ms and fails at 30 ms, 30 ms is recorded. If attempt two then
        // ends at 80 ms, 80 ms is recorded, not 50 ms.
        if (this.connectCount == 1) {
            this.connectStartTime = System.nanoTime();
        }
        getDetail().connectState = 0;
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        this.secureConnectStartTime = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        getDetail().secureConnectTime = System.nanoTime() - secureConnectStartTime;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        getDetail().connectTime = System.nanoTime() - this.connectStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        getDetail().connectTime = System.nanoTime() - this.connectStartTime;

        this.connectFailCount++;
        getDetail().connectFailCount = this.connectFailCount;
        getDetail().remoteAddress = inetSocketAddress;
        getDetail().proxy = "" + proxy.toString();
        if (protocol != null) {
            getDetail().protocol = "" + protocol;
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        this.resetIfRedirected();
        if (connection != null) {
            if (connection.socket() != null && connection.socket().getRemoteSocketAddress() != null) {
                getDetail().localAddress = (InetSocketAddress) connection.socket().getLocalSocketAddress();
                getDetail().remoteAddress = (InetSocketAddress) connection.socket().getRemoteSocketAddress();
                // connectState is already 0 when DNS or a connect started in this leg. Otherwise,
                // as with a reused connection, it becomes 1.
                if (getDetail().connectState != 0) {
                    getDetail().connectState = 1;
                }
                // The -1 placeholders left by resetTimings become 0 when a connection is obtained
                // without any connect attempt.
                if (getDetail().connectCount < 0) {
                    getDetail().connectCount = 0;
                }
                if (getDetail().connectFailCount < 0) {
                    getDetail().connectFailCount = 0;
                }
            }
            if (connection.protocol() != null) {
                getDetail().protocol = "" + connection.protocol();
            }
            if (connection.route() != null && connection.route().proxy() != null) {
                getDetail().proxy = connection.route().proxy().toString();
            }
            if (connection.handshake() != null) {
                getDetail().tlsVersion = connection.handshake().tlsVersion().javaName();
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        this.resetIfRedirected();
        this.requestHeadersStartTime = System.nanoTime();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        this.requestHeadersEndTime = System.nanoTime();
        getDetail().requestHeadersTime = this.requestHeadersEndTime - this.requestHeadersStartTime;
        // requestTime equals requestHeadersTime when there is no body
        // will be overwritten later if there is a body
        getDetail().requestTime = getDetail().requestHeadersTime;
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        this.requestBodyStartTime = System.nanoTime();
    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {
        super.requestBodyEnd(call, bytesWritten);
        this.requestBodyEndTime = System.nanoTime();
        getDetail().requestBodyTime = this.requestBodyEndTime - this.requestBodyStartTime;
        // With a body, requestTime covers headers and body together, replacing the header-only
        // value. For example, headers starting at 0 ms and a body ending at 12 ms give 12 ms.
        getDetail().requestTime = this.requestBodyEndTime - this.requestHeadersStartTime;
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        this.responseHeadersStartTime = System.nanoTime();
        // startTimestamp is taken here, when response headers begin, not at call start.
        getDetail().startTimestamp = System.currentTimeMillis();

        // waitTime: from requestStart to responseStart
        long requestStartTime = this.requestHeadersStartTime;
        // waitTime runs from the earliest recorded start among request headers, DNS and connect to
        // responseHeadersStart; a start of 0 counts as unset. For example, DNS at 5 ms, connect at
        // 10 ms, headers at 40 ms and response headers at 100 ms give 95 ms.
        if (this.dnsStartTime > 0 && this.dnsStartTime < requestStartTime) {
            requestStartTime = this.dnsStartTime;
        }
        if (this.connectStartTime > 0 && this.connectStartTime < requestStartTime) {
            requestStartTime = this.connectStartTime;
        }
        if (requestStartTime > 0) {
            getDetail().waitTime = this.responseHeadersStartTime - requestStartTime;
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        this.responseHeadersEndTime = System.nanoTime();
        getDetail().responseHeadersTime = this.responseHeadersEndTime - this.responseHeadersStartTime;
        // responseTime equals responseHeadersTime when there is no body
        // will be overwritten later if there is a body
        getDetail().responseTime = getDetail().responseHeadersTime;

        // OkHttp follows redirects within the same call, so the redirect leg is cleared when a
        // follow-up request starts. Timings and connection details then describe only the
        // follow-up request. isRedirect stays true.
        if (response.isRedirect()) {
            getDetail().isRedirect = true;
            this.redirectPending = true;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        this.responseBodyStartTime = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        super.responseBodyEnd(call, bytesRead);
        this.responseBodyEndTime = System.nanoTime();
        getDetail().responseBodyTime = this.responseBodyEndTime - this.responseBodyStartTime;
        // As with requestTime, responseTime is widened to span from response-header start to body
        // end.
        getDetail().responseTime = this.responseBodyEndTime - this.responseHeadersStartTime;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        getDetail().endTimestamp = System.currentTimeMillis();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Failed calls get an end timestamp too.
        getDetail().endTimestamp = System.currentTimeMillis();
    }

    /**
     * Raw start and end times return to 0, which the waitTime checks treat as unset. The detail's
     * numeric fields get -1 and its references null. callStartTime, isRedirect and the wall-clock
     * timestamps are left unchanged.
     */
    private void resetTimings() {
        this.dnsStartTime = 0;
        this.connectStartTime = 0;
        this.secureConnectStartTime = 0;
        this.requestHeadersStartTime = 0;
        this.requestHeadersEndTime = 0;
        this.requestBodyStartTime = 0;
        this.requestBodyEndTime = 0;
        this.responseHeadersStartTime = 0;
        this.responseHeadersEndTime = 0;
        this.responseBodyStartTime = 0;
        this.responseBodyEndTime = 0;
        this.connectCount = 0;
        this.connectFailCount = 0;

        getDetail().connectState = -1;
        getDetail().dnsState = -1;
        getDetail().dnsResults = null;
        getDetail().connectCount = -1;
        getDetail().connectFailCount = -1;
        getDetail().localAddress = null;
        getDetail().remoteAddress = null;
        getDetail().proxy = null;
        getDetail().protocol = null;
        getDetail().tlsVersion = null;
        getDetail().dnsTime = -1;
        getDetail().connectTime = -1;
        getDetail().secureConnectTime = -1;
        getDetail().requestTime = -1;
        getDetail().requestHeadersTime = -1;
        getDetail().requestBodyTime = -1;
        getDetail().responseTime = -1;
        getDetail().responseHeadersTime = -1;
        getDetail().responseBodyTime = -1;
        getDetail().waitTime = -1;
    }

    private void resetIfRedirected() {
        if (this.redirectPending) {
            this.redirectPending = false;
            this.resetTimings();
        }
    }

    /**
     * The detail is fetched from the interceptor on first use and cached, so every later write by
     * this listener targets that same object.
     */
    private TrafficRecord.Detail getDetail() {
        if (detail == null) {
            detail = requestInterceptor.getDetail();
        }
        return detail;
    }
}
