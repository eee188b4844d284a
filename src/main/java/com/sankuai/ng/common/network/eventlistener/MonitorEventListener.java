/*
 * Hooks into OkHttp's per-call event callbacks to time each phase of a request and log the result
 * through CallMetrics. The factory gives each call its own listener, and callStart decides for
 * that call whether monitoring is on; if so, it builds the CallMetrics that every later callback
 * writes into. All other callbacks return early when callStart made no metrics or monitoring has
 * since been turned off. callEnd, callFailed and connectFailed each call report, so one call can
 * write more than one log line, all with the same request id.
 */
package com.sankuai.ng.common.network.eventlistener;

import com.sankuai.ng.commonutils.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class MonitorEventListener extends EventListener {
    public static boolean enabled;
    /**
     * Taken from the request's Monitor-TraceId header, or a random UUID; it becomes the requestId
     * in every record for this call.
     */
    private String traceId;
    /**
     * Null until callStart runs with monitoring on; isDisabled treats null as "not monitored".
     */
    private CallMetrics metrics;

    /**
     * Creates a new listener per call, so concurrent calls never share traceId or metrics.
     */
    public static Factory createFactory() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new MonitorEventListener();
            }
        };
    }

    @Override
    public void callStart(Call call) {
        // If monitoring is off when the call starts, metrics stays null and the whole call goes
        // unlogged, even if monitoring is turned on partway through.
        if (!NetworkMonitor.getInstance().getConfigProvider().isEnabled()) {
            return;
        }
        traceId = call.request().header("Monitor-TraceId");
        // A missing or empty header both fall back to a fresh UUID.
        if (StringUtils.isEmpty(traceId)) {
            traceId = UUID.randomUUID().toString();
        }
        metrics = new CallMetrics(call.request().url().toString(), traceId);
        super.callStart(call);
        // The call timer starts only after metrics exists, so callEnd or callFailed can compute a
        // cost from it.
        metrics.recordEvent(CallMetrics.EventType2.CALL_START);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (isDisabled()) {
            return;
        }
        super.dnsStart(call, domainName);
        metrics.recordEvent(CallMetrics.EventType2.DNS_START);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (isDisabled()) {
            return;
        }
        super.dnsEnd(call, domainName, inetAddressList);
        // The result text has the form "domainName:host,inetAddress:[list]", using the resolved
        // address list's string form.
        metrics.recordDnsEnd(String.format("domainName:%s,inetAddress:%s", domainName, inetAddressList));
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (isDisabled()) {
            return;
        }
        super.connectStart(call, inetSocketAddress, proxy);
        metrics.recordEvent(CallMetrics.EventType2.CONNECT_START);
    }

    @Override
    public void secureConnectStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.secureConnectStart(call);
        metrics.recordEvent(CallMetrics.EventType2.SECURE_START);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (isDisabled()) {
            return;
        }
        super.secureConnectEnd(call, handshake);
        metrics.recordEvent(CallMetrics.EventType2.SECURE_END);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (isDisabled()) {
            return;
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // The separator before protocol is a full-width comma (，), not an ASCII comma, so text
        // splitting on "," keeps the proxy and protocol together.
        metrics.recordConnectEnd(String.format("inetSocketAddress:%s,proxy:%s，protocol:%s", inetSocketAddress, proxy, protocol));
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        if (isDisabled()) {
            return;
        }
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        // The failure is logged at once; OkHttp may try another route afterwards, and the call's
        // callEnd or callFailed then writes another line.
        metrics.recordEventError(CallMetrics.EventType2.CONNECT_FAILED, e);
        // Reports with only the fields recorded so far; callEndTime and callCostTime are still 0
        // here.
        metrics.report();
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.requestHeadersStart(call);
        metrics.recordEvent(CallMetrics.EventType2.REQUEST_HEADER_START);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (isDisabled()) {
            return;
        }
        super.requestHeadersEnd(call, request);
        metrics.recordEvent(CallMetrics.EventType2.REQUEST_HEADER_END);
    }

    @Override
    public void requestBodyStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.requestBodyStart(call);
        metrics.recordEvent(CallMetrics.EventType2.REQUEST_BODY_START);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (isDisabled()) {
            return;
        }
        super.requestBodyEnd(call, byteCount);
        metrics.recordEvent(CallMetrics.EventType2.REQUEST_BODY_END);
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.responseHeadersStart(call);
        metrics.recordEvent(CallMetrics.EventType2.RESPONSE_HEADER_START);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (isDisabled()) {
            return;
        }
        super.responseHeadersEnd(call, response);
        metrics.recordEvent(CallMetrics.EventType2.RESPONSE_HEADER_END);
    }

    @Override
    public void responseBodyStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.responseBodyStart(call);
        metrics.recordEvent(CallMetrics.EventType2.RESPONSE_BODY_START);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (isDisabled()) {
            return;
        }
        super.responseBodyEnd(call, byteCount);
        metrics.recordEvent(CallMetrics.EventType2.RESPONSE_BODY_END);
    }

    @Override
    public void callEnd(Call call) {
        if (isDisabled()) {
            return;
        }
        super.callEnd(call);
        // The call timer is closed before report, so the logged line includes callCostTime.
        metrics.recordEvent(CallMetrics.EventType2.CALL_END);
        metrics.report();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (isDisabled()) {
            return;
        }
        super.callFailed(call, ioe);
        // Stores the stack trace and closes the call timer; the error text replaces any text saved
        // by an earlier connectFailed.
        metrics.recordEventError(CallMetrics.EventType2.CALL_FAILED, ioe);
        metrics.report();
    }

    /**
     * Checks metrics first, so a call skipped at callStart stays skipped; after that, the live
     * config can still stop logging midway through a call.
     */
    private boolean isDisabled() {
        return metrics == null || !NetworkMonitor.getInstance().getConfigProvider().isEnabled();
    }
}
