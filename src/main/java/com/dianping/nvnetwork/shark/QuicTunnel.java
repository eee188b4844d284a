/*
 * Runs a QUIC-based tunnel on top of the generic connection-pool wrapper, adding one speculative
 * 0-RTT connection and per-request tracing. When a connection is requested and the pool is empty,
 * selectConnection tries to open an early-data connection to the IP saved by the first successful
 * onConnected, and hands it out until pooled connections exist. Once that connection finishes its
 * handshake, it joins the pool if there is room. Request progress (start, assignment, completion)
 * is written into TraceRegistry records keyed by the request title and into the shared
 * NetQualityMonitor. A connectivity receiver, registered at construction and again by start after
 * close, empties the pool whenever the network comes back.
 */
package com.dianping.nvnetwork.shark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.RequestRecord;
import com.dianping.nvnetwork.TraceRegistry;
import com.sankuai.meituan.mquic.MQuicAsyncClientV2;
import com.sankuai.meituan.mquic.MQuicManager;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import unnamed.BaseApiException;
import unnamed.CacheConfig;
import unnamed.CompressConfig;
import unnamed.CompressInput;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.conn.ConnectionListener;
import unnamed.MetricsReporter;
import unnamed.NetLog;
import unnamed.NetQualityMonitor;
import unnamed.NetworkUtils;
import unnamed.NodeRegistry;
import unnamed.NvSocketActionDispatcher;
import unnamed.PacketInfo;
import unnamed.RequestListener;
import unnamed.SocketConnection2;
import unnamed.SocketConnector;
import unnamed.StringUtils4;
import unnamed.Tunnel;
import unnamed.TunnelConfig;
import unnamed.TunnelTags;
import unnamed.TunnelWrapper;

public class QuicTunnel extends TunnelWrapper<SocketConnection2> implements Tunnel {
    private static final String TAG = TunnelTags.buildTag("QuicTunnel");
    /**
     * True until the first connection after construction or close has stored its IP as
     * last_best_ip; close sets it back to true.
     */
    private boolean needSaveBestIp = true;
    /**
     * The single speculative 0-RTT connection, or null when none is pending; it is cleared on its
     * own close or error and by close().
     */
    private SocketConnection2 zeroRttConnection;
    /**
     * Adds 100 to the first reported init and compliance codes; it is cleared only after a 0-RTT
     * connection is created while monitoring is on.
     */
    private boolean firstTunnelInitReport = true;
    private final CacheConfig config;
    private final NetQualityMonitor networkStats;
    /**
     * Volatile because it is set on the registering thread and read and cleared in onReceive.
     */
    private volatile boolean ignoreNextConnectivityChange = false;
    /**
     * Kept so that close can unregister the receiver and start can register it again.
     */
    private Context receiverContext;
    private BroadcastReceiver connectivityReceiver;

    public QuicTunnel(Context context, TunnelConfig cfg, CacheConfig config, SocketConnector connector) {
        super(context, cfg, config, connector);
        registerConnectivityReceiver(context);
        this.config = config;
        this.networkStats = NetQualityMonitor.getInstance(context);
    }

    /**
     * Registers a CONNECTIVITY_ACTION receiver that clears every pooled connection once the
     * network is reported available again, so later requests open fresh connections.
     */
    private void registerConnectivityReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The sticky broadcast delivered right after registration is skipped.
        ignoreNextConnectivityChange = true;
        receiverContext = context;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ignoreNextConnectivityChange) {
                    ignoreNextConnectivityChange = false;
                    return;
                }
                boolean isConnected = NetworkUtils.isNetworkAvailable();
                NetLog.d(TAG, "connectivity state changed! isConnected: " + isConnected);
                // A lost network leaves the pool untouched; only a regained one clears it.
                if (!isConnected) {
                    return;
                }
                NodeRegistry<SocketConnection2> pollCell = getPool();
                if (pollCell != null) {
                    pollCell.clear();
                }
            }
        };
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Reports the outcome of a 0-RTT connection (1 connected, 2 closed). The metric code is 200
     * for status 1 and 400 otherwise. It also stamps the status as the result code of each pending
     * request whose requestRecord.retryPolicy is this connection.
     */
    private void reportEarlyDataStatus(SocketConnection2 connection, int status) {
        if (NetworkConfig.getInstance().isMonitorEnabled()) {
            MetricsReporter.getInstance().pv4(0, "0rtt_request_count", 0, 5, status == 1 ? 200 : 400, 10, 10, connection.getConnectCost(), "", "", 100);

            if (NVGlobal.debug()) {
                NetLog.d("mquic", "Early data 0rtt 0rtt_request_count " + connection.getConnectCost() + " status " + status);
            }
        }
        for (CompressConfig.Entry record : pendingRequests.values()) {
            if (record.requestRecord.retryPolicy == connection) {
                if (NVGlobal.debug()) {
                    NetLog.d("mquic", "Early data 0rtt handle 0rtt status " + record.requestRecord.request.method);
                }
                TraceRegistry.getRecord(record.requestRecord.request.title).setResultCode(status);
            }
        }
    }

    /**
     * Opens at most one 0-RTT connection, and only when the switch is on, none is pending, the
     * pool is empty and the QUIC library reports compliance. The target is the stored last_best_ip
     * on port 443; if no IP was stored yet, nothing is opened.
     */
    private void tryEarlyDataConnect() {
        if (!NetworkConfig.getInstance().isZeroRttEnabled()) {
            return;
        }
        if (zeroRttConnection != null) {
            return;
        }
        if (!getPool().getNodes().isEmpty()) {
            return;
        }
        if (!checkZeroRttCompliant()) {
            return;
        }
        // begin times only the synchronous connector.connect call, not the handshake.
        long begin = SystemClock.elapsedRealtime();
        String remoteIp = MQuicAsyncClientV2.storageReadString("last_best_ip");
        if (StringUtils4.isNotEmpty(remoteIp)) {
            SocketAddress address;
            address = new InetSocketAddress(remoteIp, 443);
            zeroRttConnection = connector.connect(address, new ConnectionListener<SocketConnection2>() {
                @Override
                public void onClosed(SocketConnection2 dc) {
                    // A newer attempt may already own the field, so it is cleared only if it still
                    // points at this connection.
                    if (zeroRttConnection == dc) {
                        zeroRttConnection = null;
                    }
                    reportEarlyDataStatus(dc, 2);
                    if (NVGlobal.debug()) {
                        NetLog.d("mquic", "Early data 0rtt connection closed. ip: " + dc.getIp());
                    }
                }

                @Override
                public void onConnected(SocketConnection2 connection) {
                    reportEarlyDataStatus(connection, 1);
                    // After the handshake it is treated as an ordinary connection and no longer
                    // flagged as 0-RTT.
                    connection.setZeroRtt(false);
                    // Joins the pool only while getCount exceeds the number of pooled nodes, e.g.
                    // 2 against 1 node; otherwise it is closed so the pool never holds more than
                    // that count.
                    if (getPool().getCount() > getPool().getNodes().size()) {
                        getPool().addNode(connection);
                        if (NVGlobal.debug()) {
                            NetLog.d("mquic", "Early data 0rtt connection enter poll ip: " + connection.getIp());
                        }
                    } else {
                        if (NVGlobal.debug()) {
                            NetLog.d("mquic", "Early data 0rtt connection not enter poll ip: " + connection.getIp());
                        }
                        connection.closeConnection();
                    }
                }

                @Override
                public void onError(SocketConnection2 dc, Throwable throwable) {
                    if (zeroRttConnection == dc) {
                        zeroRttConnection = null;
                    }
                }
            });
            // Flagged after connect returns; onConnected clears the flag again.
            zeroRttConnection.setZeroRtt(true);
            int timeCost = (int) (SystemClock.elapsedRealtime() - begin);
            if (NetworkConfig.getInstance().isMonitorEnabled()) {
                // The code is 100 on the first report and 0 afterwards; timeCost is in
                // milliseconds of elapsedRealtime.
                MetricsReporter.getInstance().pv4(0, "tunnel_0rtt_init", 0, 5, firstTunnelInitReport ? 100 : 0, 10, 10, timeCost, "", "", 100);
                firstTunnelInitReport = false;
            }
            if (NVGlobal.debug()) {
                NetLog.d("mquic", "Early data 0rtt connect create, cost: " + timeCost);
            }
        }
    }

    /**
     * Asks MQuicManager whether 0-RTT may be used and times the call. It reports 200 or 400, plus
     * 100 before the first init report, so a compliant first check reports 300. Any exception
     * yields false.
     */
    private boolean checkZeroRttCompliant() {
        boolean params = false;
        try {
            long begin = SystemClock.elapsedRealtime();
            params = MQuicManager.is0rttCompliant();
            int cost = (int) (SystemClock.elapsedRealtime() - begin);
            if (NetworkConfig.getInstance().isMonitorEnabled()) {
                MetricsReporter.getInstance().pv4(0, "tunnel_0rtt_compliant", 0, 5, (params ? 200 : 400) + (firstTunnelInitReport ? 100 : 0), 10, 10, cost, "", "", 100);
            }

            if (NVGlobal.debug()) {
                NetLog.d("mquic", "Early data 0rtt is0rttCompliant: " + params + "  " + cost);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void setRunning(boolean isRunning) {
        // TraceRegistry holds the nanoTime at which the tunnel started running, or -1 while it is
        // stopped.
        super.setRunning(isRunning);
        if (isRunning) {
            TraceRegistry.setTunnelTime(System.nanoTime());
        } else {
            TraceRegistry.setTunnelTime(-1);
        }
    }

    @Override
    public void close() {
        super.close();
        // Resetting lets the first connection after a restart store its IP again.
        needSaveBestIp = true;
        zeroRttConnection = null;
        if (connectivityReceiver != null) {
            receiverContext.unregisterReceiver(connectivityReceiver);
            // Nulling the receiver is what lets start register a new one.
            connectivityReceiver = null;
        }
    }

    @Override
    public void onConnected(SocketConnection2 connection) {
        super.onConnected(connection);
        // Only the first connection per run is saved; tryEarlyDataConnect reads this IP for the
        // next 0-RTT attempt.
        if (needSaveBestIp && NetworkConfig.getInstance().isZeroRttEnabled()) {
            MQuicAsyncClientV2.storageWriteString("last_best_ip", connection.getIp());
            needSaveBestIp = false;
        }
    }

    @Override
    public void onActionResult(CompressInput input, SocketConnection2 connection, long nanoTime, int code, byte requestType) {
        super.onActionResult(input, connection, nanoTime, code, requestType);
        NvSocketActionDispatcher.dispatchWithParams(input, connection, nanoTime, code, requestType);
    }

    @Override
    public void onAction(CompressInput input, SocketConnection2 mCurrentConnection, byte requestType) {
        super.onAction(input, mCurrentConnection, requestType);
        NvSocketActionDispatcher.dispatchBasic(input, mCurrentConnection, requestType);
        String title = input.title;
        // Without a title there is no trace record to update.
        if (StringUtils4.isEmpty(title)) {
            return;
        }
        // Type 0 marks the start of a request; other types only reach the dispatcher.
        if (requestType == 0) {
            TraceRegistry.getRecord(title).markRequestStart();
            networkStats.recordDuration(title, System.currentTimeMillis());
        }
    }

    @Override
    public void start() {
        super.start();
        // After close the receiver is null, so it is registered again, which also re-arms skipping
        // of the sticky broadcast.
        if (connectivityReceiver == null && receiverContext != null) {
            registerConnectivityReceiver(receiverContext);
        }
        NetLog.d("mquic", "Early data 0rtt connect start, switch: " + NetworkConfig.getInstance().isZeroRttEnabled());
    }

    @Override
    public SocketConnection2 selectConnection(CompressInput input) {
        TraceRegistry.TraceRecord record = TraceRegistry.getRecord(input.title);
        // Net type 1 means the request could go over 0-RTT; it is judged before
        // tryEarlyDataConnect runs.
        if (getPool().getNodes().isEmpty() && input.ready) {
            record.setNetType(1);
        } else {
            record.setNetType(0);
        }
        tryEarlyDataConnect();
        // Result codes: -1 means the switch is off, -2 the pool already has connections, -3 the
        // pool is empty but the request is not ready, and 0 a 0-RTT candidate.
        if (NetworkConfig.getInstance().isZeroRttEnabled()) {
            if (!getPool().getNodes().isEmpty()) {
                TraceRegistry.getRecord(input.title).setResultCode(-2);
            } else {
                if (!input.ready) {
                    TraceRegistry.getRecord(input.title).setResultCode(-3);
                } else {
                    TraceRegistry.getRecord(input.title).setResultCode(0);
                }
            }
        } else {
            TraceRegistry.getRecord(input.title).setResultCode(-1);
        }
        // For example, a set zeroRttConnection with no pooled nodes and input.ready true gives
        // 0-RTT. Any pooled node sends the request to super, even if a 0-RTT connection is
        // pending.
        boolean useZeroRtt = zeroRttConnection != null && getPool().getNodes().isEmpty() && input.ready;
        if (useZeroRtt) {
            if (NVGlobal.debug()) {
                NetLog.d("mquic", "Early data 0rtt connection has been choose. url: " + input.method + " id:" + input.title);
            }
            return zeroRttConnection;
        }
        if (NVGlobal.debug()) {
            NetLog.d("mquic", "Early data 0rtt connection has been not choose. isEnable0Rtt: " + input.ready + " ConnectionsNum: " + getPool().getNodes().size() +
                    " quicConnection0Rtt: " + zeroRttConnection + " is0rttCompliant: " + null + " url: " + input.method);
        }
        return super.selectConnection(input);

    }

    @Override
    public void onConnectionAssigned(CompressInput input, SocketConnection2 connection) {
        super.onConnectionAssigned(input, connection);
        String title = input.title;
        if (StringUtils4.isEmpty(title)) {
            return;
        }
        // Connection readiness and send time are stamped together at assignment, along with the
        // chosen IP.
        TraceRegistry.getRecord(title).markConnectionReady();
        TraceRegistry.getRecord(title).markRequestSent();
        TraceRegistry.getRecord(title).setIp(connection.getIp());
    }

    @Override
    public void onRequestRemoved(CompressInput input) {
        super.onRequestRemoved(input);
    }

    @Override
    public void onRequestAdded(CompressInput item) {
        super.onRequestAdded(item);
    }

    @Override
    public void setRequestListener(final RequestListener listener) {
        super.setRequestListener(new RequestListener() {

            @Override
            public void onComplete(RequestRecord record) {
                PacketInfo packetInfo = record.responseData;
                TraceRegistry.TraceRecord traceRecord = TraceRegistry.getRecord(packetInfo.title);
                // Complete packets record retries and total latency; the others copy headers,
                // timings and byte counts into the trace record.
                if (packetInfo.complete) {
                    traceRecord
                            .setRetryCount(packetInfo.retryCount)
                            .setRetried(packetInfo.retryCount > 0);
                    // Elapsed nanos since the trace's request start, converted to milliseconds:
                    // 250,000,000 ns gives 250.
                    record.endTime = (System.nanoTime() - traceRecord.getRequestNanos()) / 1000000L;
                    networkStats.recordCount(record.request.method, record.endTime);
                    networkStats.recordFailure(packetInfo.title);
                } else {
                    traceRecord.appendHeaders(record.headers);
                    traceRecord.setFirstByteTime(record.endTime);
                    traceRecord.setDataCost(packetInfo.sentBytes);
                    traceRecord.setBodyTime(packetInfo.receivedBytes);
                    traceRecord.setResponseEnd(packetInfo.startTime);
                    networkStats.recordSpeed(traceRecord.getConnectTime());
                    networkStats.recordTimeout(packetInfo.title);
                }

                if (listener != null) {
                    listener.onComplete(record);
                }
            }

            @Override
            public void onStart(RequestRecord record) {
            }

            @Override
            public void onMessage(RequestRecord record, String method) {
                if (listener != null) {
                    listener.onMessage(record, method);
                }
            }

            @Override
            public void onFailure(RequestRecord record, BaseApiException exception) {
                if (listener != null) {
                    listener.onFailure(record, exception);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public SocketConnection2 createConnection(ConnectionConfig config, SocketAddress address) {
        return new SocketConnection2(config, address);
    }

}
