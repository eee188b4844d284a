package unnamed;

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
 * Records per-call network timings into the detail object taken from the interceptor. The factory
 * creates one instance per call, so the nanosecond fields never mix calls.
 */
public class TrafficEventListener extends EventListener {

    private TrafficRecord.a detail;
    private long callStartNanos;
    private long dnsStartNanos;
    private long connectStartNanos;
    private long secureConnectStartNanos;
    private long requestHeadersStartNanos;
    private long requestHeadersEndNanos;
    private long requestBodyStartNanos;
    private long requestBodyEndNanos;
    private long responseHeadersStartNanos;
    private long responseHeadersEndNanos;
    private long responseBodyStartNanos;
    private long responseBodyEndNanos;
    private int connectAttempts;
    private int failedConnectAttempts;
    private boolean redirectPending;
    private OkHttp3RequestInterceptor interceptor;

    public TrafficEventListener(OkHttp3RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Runs after a redirect so the next hop records its own timings. Durations go back to -1 and
     * references to null. Fields t, y and L and callStartNanos are left untouched, so the redirect
     * flag set just before survives.
     */
    private void resetTimings() {
        dnsStartNanos = 0L;
        connectStartNanos = 0L;
        secureConnectStartNanos = 0L;
        requestHeadersStartNanos = 0L;
        requestHeadersEndNanos = 0L;
        requestBodyStartNanos = 0L;
        requestBodyEndNanos = 0L;
        responseHeadersStartNanos = 0L;
        responseHeadersEndNanos = 0L;
        responseBodyStartNanos = 0L;
        responseBodyEndNanos = 0L;
        connectAttempts = 0;
        failedConnectAttempts = 0;
        getDetail().z = -1;
        getDetail().I = -1;
        getDetail().J = null;
        getDetail().G = -1;
        getDetail().H = -1;
        getDetail().F = null;
        getDetail().E = null;
        getDetail().K = null;
        getDetail().f = null;
        getDetail().O = null;
        getDetail().g = -1;
        getDetail().h = -1;
        getDetail().i = -1;
        getDetail().j = -1;
        getDetail().k = -1;
        getDetail().l = -1;
        getDetail().m = -1;
        getDetail().n = -1;
        getDetail().o = -1;
        getDetail().p = -1;
    }

    private void resetIfRedirected() {
        if (redirectPending) {
            redirectPending = false;
            resetTimings();
        }
    }

    /**
     * Fetched from the interceptor on first use and cached. Later calls keep this object even if
     * the interceptor hands out another one.
     */
    private TrafficRecord.a getDetail() {
        if (detail == null) {
            detail = interceptor.getDetail();
        }
        return detail;
    }

    /**
     * The overall call (which may include multiple connections for retries or redirects) has finished.
     */
    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Set on both success and failure, so t is the wall-clock end of the call whatever the
        // outcome.
        getDetail().t = System.currentTimeMillis();
    }

    /**
     * The overall call (which may include multiple connections for retries or redirects) has failed.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        getDetail().t = System.currentTimeMillis();
    }

    /**
     * The overall call (which may include multiple connections for retries or redirects) has been initiated.
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        callStartNanos = System.nanoTime();
    }

    /**
     * Indicates that an attempt to establish a connection has succeeded.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        getDetail().h = System.nanoTime() - connectStartNanos;
    }

    /**
     * Indicates that an attempt to establish a connection has failed.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Measured from the first attempt's start, so retries are included. For example, a first
        // start at 100 ms and a failure at 350 ms give h = 250 ms in nanoseconds.
        getDetail().h = System.nanoTime() - connectStartNanos;
        failedConnectAttempts += 1;
        getDetail().H = failedConnectAttempts;
        getDetail().E = inetSocketAddress;
        getDetail().K = proxy.toString();
        if (protocol != null) {
            getDetail().f = protocol + "";
        }
    }

    /**
     * Indicates that an attempt to establish a connection is about to start.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        resetIfRedirected();
        connectAttempts += 1;
        getDetail().G = connectAttempts;
        // Only the first attempt stamps the start. Because resetTimings zeroes the counter, the
        // first connect after a redirect stamps again.
        if (connectAttempts == 1) {
            connectStartNanos = System.nanoTime();
        }
        getDetail().z = 0;
    }

    /**
     * The call has acquired a connection.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        resetIfRedirected();
        if (connection != null) {
            if (connection.socket() != null && connection.socket().getRemoteSocketAddress() != null) {
                getDetail().F = (InetSocketAddress) connection.socket().getLocalSocketAddress();
                getDetail().E = (InetSocketAddress) connection.socket().getRemoteSocketAddress();
                // DNS or connect already set z to 0 for this call; only a connection acquired
                // without them, such as a pooled one, moves z to 1.
                if (getDetail().z != 0) {
                    getDetail().z = 1;
                }
                // A reused connection never reaches connectStart, so G and H are raised from -1 to
                // 0 to report zero attempts.
                if (getDetail().G < 0) {
                    getDetail().G = 0;
                }
                if (getDetail().H < 0) {
                    getDetail().H = 0;
                }
            }
            if (connection.protocol() != null) {
                getDetail().f = connection.protocol() + "";
            }
            if (connection.route() != null && connection.route().proxy() != null) {
                getDetail().K = connection.route().proxy().toString();
            }
            if (connection.handshake() != null) {
                // The TLS version is recorded only when the connection has a handshake.
                getDetail().O = connection.handshake().tlsVersion().javaName();
            }
        }
    }

    /**
     * Indicates that DNS resolution has succeeded.
     */
    @Override
    public void dnsEnd(Call call, String domain, List<InetAddress> list) {
        super.dnsEnd(call, domain, list);
        getDetail().g = System.nanoTime() - dnsStartNanos;
        getDetail().J = list;
        getDetail().I = 0;
    }

    /**
     * Indicates that DNS records are being resolved.
     */
    @Override
    public void dnsStart(Call call, String s) {
        super.dnsStart(call, s);
        resetIfRedirected();
        dnsStartNanos = System.nanoTime();
        getDetail().z = 0;
    }

    /**
     * The call has finished writing its request body to the network.
     */
    @Override
    public void requestBodyEnd(Call call, long v) {
        super.requestBodyEnd(call, v);
        requestBodyEndNanos = System.nanoTime();
        getDetail().l = (requestBodyEndNanos - requestBodyStartNanos);
        // This overwrites the headers-only value from requestHeadersEnd. j spans from header start
        // to body end: headers ending at 2 ms and the body at 10 ms give k = 2 ms and j = 10 ms.
        getDetail().j = (requestBodyEndNanos - requestHeadersStartNanos);
    }

    /**
     * The call has begun writing its request body to the network.
     */
    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        requestBodyStartNanos = System.nanoTime();
    }

    /**
     * The call has finished writing its request headers to the network.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        requestHeadersEndNanos = System.nanoTime();
        getDetail().k = requestHeadersEndNanos - requestHeadersStartNanos;
        // This is the headers-only span and stays in j when no request body is written.
        getDetail().j = getDetail().k;
    }

    /**
     * The call has began writing its request headers to the network.
     */
    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        resetIfRedirected();
        requestHeadersStartNanos = System.nanoTime();
    }

    /**
     * The call has finished reading its response body from the network.
     */
    @Override
    public void responseBodyEnd(Call call, long v) {
        super.responseBodyEnd(call, v);
        responseBodyEndNanos = System.nanoTime();
        getDetail().o = (responseBodyEndNanos - responseBodyStartNanos);
        // This overwrites the headers-only value of m with the span from response header start to
        // body end.
        getDetail().m = (responseBodyEndNanos - responseHeadersStartNanos);
    }

    /**
     * The call is about to start reading its response body from the network.
     */
    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        responseBodyStartNanos = System.nanoTime();
    }

    /**
     * The call has finished reading its response headers from the network.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        responseHeadersEndNanos = System.nanoTime();
        getDetail().n = (responseHeadersEndNanos - responseHeadersStartNanos);
        getDetail().m = getDetail().n;
        // When the follow-up request starts, the timings of this hop are discarded and only L
        // records that a redirect happened.
        if (response.isRedirect()) {
            getDetail().L = true;
            redirectPending = true;
        }
    }

    /**
     * The call is about to start reading its response headers from the network.
     */
    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        responseHeadersStartNanos = System.nanoTime();
        getDetail().y = System.currentTimeMillis();

        // earliest recorded start among request headers, DNS and connect
        long headStartNanos = requestHeadersStartNanos;
        if (dnsStartNanos > 0 && dnsStartNanos < headStartNanos) {
            headStartNanos = dnsStartNanos;
        }
        if (connectStartNanos > 0 && connectStartNanos < headStartNanos) {
            headStartNanos = connectStartNanos;
        }
        if (headStartNanos > 0) {
            getDetail().p = (responseHeadersStartNanos - headStartNanos);
        }
    }

    /**
     * Indicates that an attempt to complete a secure connection has succeeded.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        getDetail().i = System.nanoTime() - secureConnectStartNanos;
    }

    /**
     * Indicates that an attempt to complete a secure connection is about to start.
     */
    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        secureConnectStartNanos = System.nanoTime();
    }

    /**
     * Each call gets a new listener, but all listeners share the same interceptor.
     */
    public static class TrafficEventListenerFactory implements Factory {

        private OkHttp3RequestInterceptor interceptor;

        public TrafficEventListenerFactory(OkHttp3RequestInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public EventListener create(Call call) {
            return new TrafficEventListener(interceptor);
        }
    }

}
