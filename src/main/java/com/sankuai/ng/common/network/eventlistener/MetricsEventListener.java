/*
 * Times each stage of an OkHttp call and reports the timings when the call ends, fails or fails to
 * connect. factory gives each Call its own listener, so traceId and metrics belong to one call.
 * callStart creates the RequestMetrics2 only when monitoring is enabled, and every other callback
 * checks isDisabled first, so if callStart skipped creation the whole call records nothing. Most
 * stage callbacks call recordStage, while dnsEnd and connectEnd use finishDns and finishConnect to
 * also store a description of the result.
 */
package com.sankuai.ng.common.network.eventlistener;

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

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class MetricsEventListener extends EventListener {
    /**
     * Taken from the request header Monitor-TraceId when present, else a random UUID; it is passed
     * to RequestMetrics2 as its requestId.
     */
    private String traceId;
    private RequestMetrics2 metrics;

    @Override
    public void callEnd(Call call) {
        // The disabled check comes before the super call, so a call that was monitored at start
        // but is disabled midway stops recording and is not reported.
        if (isDisabled()) {
            return;
        }
        super.callEnd(call);
        metrics.recordStage(RequestMetrics2.EventStage.CALL_END);
        // report hands the write to NetworkMonitor's executor rather than doing it on the calling
        // thread.
        metrics.report();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (isDisabled()) {
            return;
        }
        super.callFailed(call, ioe);
        // Records the exception's stack trace and sets callEndTime and callCostTime the same way
        // callEnd does, then reports.
        metrics.recordFailure(RequestMetrics2.EventStage.CALL_FAILED, ioe);
        metrics.report();
    }

    @Override
    public void callStart(Call call) {
        // The enabled check is done directly here because metrics is still null at this point and
        // isDisabled would report disabled.
        if (!NetworkMonitor.getInstance().getConfigProvider().isEnabled()) {
            return;
        }

        traceId = call.request().header("Monitor-TraceId");
        if (StringUtils.isEmpty(traceId)) {
            // An empty or missing header gets a fresh random UUID, so every monitored call has a
            // non-empty id.
            traceId = UUID.randomUUID().toString();
        }
        // Metrics are created before super.callStart and recordStage(CALL_START), so callStartTime
        // is set in time for the cost computed at callEnd or callFailed.
        metrics = new RequestMetrics2(call.request().url().toString(), traceId);
        super.callStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.CALL_START);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (isDisabled()) {
            return;
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // finishConnect sets connectEndTime and connectCostTime and keeps the formatted address,
        // proxy and protocol as connectResult.
        metrics.finishConnect(String.format("inetSocketAddress:%s,proxy:%s，protocol:%s", inetSocketAddress, proxy, protocol));
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (isDisabled()) {
            return;
        }
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Reported right away rather than waiting for callEnd or callFailed; the same metrics
        // object keeps recording afterwards, so any later report also includes this failure.
        metrics.recordFailure(RequestMetrics2.EventStage.CONNECT_FAILED, ioe);
        metrics.report();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (isDisabled()) {
            return;
        }
        super.connectStart(call, inetSocketAddress, proxy);
        metrics.recordStage(RequestMetrics2.EventStage.CONNECT_START);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (isDisabled()) {
            return;
        }
        super.dnsEnd(call, domainName, inetAddressList);
        // DNS_END has no case in recordStage, so the end time and cost are taken by finishDns,
        // which also keeps the domain and resolved addresses as dnsResult.
        metrics.finishDns(String.format("domainName:%s,inetAddress:%s", domainName, inetAddressList));
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (isDisabled()) {
            return;
        }
        super.dnsStart(call, domainName);
        metrics.recordStage(RequestMetrics2.EventStage.DNS_START);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (isDisabled()) {
            return;
        }
        super.requestBodyEnd(call, byteCount);
        metrics.recordStage(RequestMetrics2.EventStage.REQUEST_BODY_END);
    }

    @Override
    public void requestBodyStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.requestBodyStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.REQUEST_BODY_START);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (isDisabled()) {
            return;
        }
        super.requestHeadersEnd(call, request);
        metrics.recordStage(RequestMetrics2.EventStage.REQUEST_HEADER_END);
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.requestHeadersStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.REQUEST_HEADER_START);

    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (isDisabled()) {
            return;
        }
        super.responseBodyEnd(call, byteCount);
        metrics.recordStage(RequestMetrics2.EventStage.RESPONSE_BODY_END);
    }

    @Override
    public void responseBodyStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.responseBodyStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.RESPONSE_BODY_START);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (isDisabled()) {
            return;
        }
        super.responseHeadersEnd(call, response);
        metrics.recordStage(RequestMetrics2.EventStage.RESPONSE_HEADER_END);
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.responseHeadersStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.RESPONSE_HEADER_START);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (isDisabled()) {
            return;
        }
        super.secureConnectEnd(call, handshake);
        metrics.recordStage(RequestMetrics2.EventStage.SECURE_END);
    }

    @Override
    public void secureConnectStart(Call call) {
        if (isDisabled()) {
            return;
        }
        super.secureConnectStart(call);
        metrics.recordStage(RequestMetrics2.EventStage.SECURE_START);
    }

    /**
     * Returns a factory that builds a new listener for each Call; one shared listener would mix
     * traceId and metrics across calls.
     */
    public static EventListener.Factory factory() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new MetricsEventListener();
            }
        };
    }

    private boolean isDisabled() {
        // True when callStart did not create metrics, or when the config provider currently
        // reports monitoring off.
        return metrics == null || !NetworkMonitor.getInstance().getConfigProvider().isEnabled();
    }


}
