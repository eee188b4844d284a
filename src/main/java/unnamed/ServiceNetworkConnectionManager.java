/*
 * Manages a pool of socket connections and feeds request timings into trace records and a network
 * quality monitor. The constructor subscribes to Message events from an Rx event bus and turns
 * message codes into disconnect, reconnect or debug-status actions on the connection pool. Send,
 * state and finish callbacks update the TraceRegistry record named by the message title.
 * setResponseListener wraps the caller's listener, so each response updates that record and the
 * monitor before the caller sees it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import java.net.SocketAddress;
import java.util.List;

import rx.schedulers.Schedulers;

import com.dianping.nvnetwork.RequestRecord;
import com.dianping.nvnetwork.TraceRegistry;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.conn.ConnectionListener;

public class ServiceNetworkConnectionManager extends TunnelWrapper<SocketConnection3>
        implements ConnectionListener {
    private final NetQualityMonitor metricsReporter;

    public ServiceNetworkConnectionManager(Context context,
                                           ConnectionPolicy policy, CacheConfig config,
                                           SocketConnector connector) {
        super(context, policy, config, connector);
        metricsReporter = NetQualityMonitor.getInstance(context);

        RxEventBus.getInstance()
                .toObservable(Message.class)
                .onBackpressureBuffer()
                .observeOn(Schedulers.computation())
                .subscribe(new MessageSubscriber<Message>() {
                    @Override
                    public void onNext(Message message) {
                        ConnectionPool<SocketConnection3> tx = ServiceNetworkConnectionManager.this.getConnectionPool();
                        int what = message.what;
                        // Code 30000 disconnects every connection and then reconnects, 30002 only
                        // disconnects and 30003 only reconnects; other codes are ignored.
                        if (what == 30000) {
                            Logger10.warn(">>>> notify disconnect.");
                            tx.disconnectAll();
                            tx.reconnect();
                        } else if (what == 30001) {
                            // Posts whether any connection exists, then one event per connection
                            // with its metrics, walking the list while holding its monitor.
                            List<SocketConnection3> connections = tx.getConnections();
                            EventEnvelope.postWithPayload(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_TUNNEL_STATUS_CHANGE,
                                    !connections.isEmpty());
                            synchronized (connections) {
                                for (SocketConnection3 connection : connections) {
                                    EventEnvelope.postWithPayload(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED,
                                            connection.getMetrics());
                                }
                            }
                        } else if (what == 30002) {
                            tx.disconnectAll();
                        } else if (what == 30003) {
                            tx.reconnect();
                        }
                    }
                });
    }

    @Override
    public void setReportEnabled(boolean enable) {
        super.setReportEnabled(enable);

        if (enable) {
            TraceRegistry.setBaseTime(System.nanoTime());
        } else {
            TraceRegistry.setBaseTime(-1);
        }
    }

    @Override
    public void onSendEvent(MessageData message, SocketConnection3 conn, long commandId, int bytes, byte flag) {
        super.onSendEvent(message, conn, commandId, bytes, flag);
        NvSocketActionDispatcher.dispatchWithParams(message, conn, commandId, bytes, flag);

        String title = message.title;
        if (StringUtils4.isEmpty(title)) {
            return;
        }

        TraceRegistry.TraceRecord record = TraceRegistry.getRecord(title);
        switch (flag) {
            case 0:
                record.recordSend(commandId, bytes);
                break;
            case 1:
                record.setReadTime(commandId);
                break;
            case 3:
                record.setBlockTime(commandId);
                break;
            default:
        }
    }

    @Override
    public void onStateEvent(MessageData message, SocketConnection3 conn, byte flag) {
        super.onStateEvent(message, conn, flag);
        NvSocketActionDispatcher.dispatchBasic(message, conn, flag);

        String title = message.title;
        if (StringUtils4.isEmpty(title)) {
            return;
        }
        TraceRegistry.TraceRecord record = TraceRegistry.getRecord(title);
        switch (flag) {
            case 0:
                record.markRequestStart();
                metricsReporter.recordDuration(title, System.currentTimeMillis());
                break;
            default:
        }
    }

    @Override
    public void onRequestFinished(MessageData command, SocketConnection3 connection) {
        super.onRequestFinished(command, connection);
        String title = command.title;
        if (StringUtils4.isEmpty(title)) {
            return;
        }
        TraceRegistry.getRecord(title).markWaitStart();
        TraceRegistry.getRecord(title).markTransferStart();
        TraceRegistry.getRecord(title).appendConnName(connection.getConnectionName());
    }

    @Override
    public void setResponseListener(final ResponseListener listener) {
        super.setResponseListener(new ResponseListener() {
            @Override
            public void onRequest(RequestRecord request) {
                if (listener != null) {
                    // Before a request goes out, a PacketInfo marked complete, with retry count 1,
                    // the URL as title and type 9998, is attached as responseData, so onResponse
                    // has a title to find the record by.
                    PacketInfo responseInfo = new PacketInfo();
                    responseInfo.complete = true;
                    responseInfo.retryCount = 1;
                    responseInfo.title = request.url;
                    responseInfo.type = 9998;
                    request.responseData = responseInfo;
                    listener.onRequest(request);
                }
            }

            @Override
            public void onProgress(RequestRecord request, String item) {
            }

            @Override
            public void onResponse(RequestRecord request) {
                PacketInfo packet = request.responseData;
                TraceRegistry.TraceRecord record = TraceRegistry.getRecord(packet.title);
                // A complete packet appends its retry count, marks transport when that count is
                // positive and stores the milliseconds since the record's request start as
                // endTime, so a start 250,000,000 ns earlier gives 250. An incomplete packet
                // copies header, timing and byte fields into the record instead.
                if (packet.complete) {
                    record.appendAction(packet.retryCount).markTransport(packet.retryCount > 0);

                    long delay = (System.nanoTime() - record.getRequestNanos()) / 1000000;
                    request.endTime = delay;
                    metricsReporter.recordCount(request.request.description, request.endTime);
                    metricsReporter.recordFailure(packet.title);
                } else {
                    record.appendHeaders(request.headers);
                    record.setFirstByteTime(request.endTime);
                    record.setDataCost(packet.sentBytes);
                    record.setBodyTime(packet.receivedBytes);
                    record.setResponseEnd(packet.startTime);
                    record.setHeaderStart(packet.endTime);
                    record.setRetryCount(request.bodyLength + request.attemptCount);

                    metricsReporter.recordSpeed(record.getConnectTime());
                    metricsReporter.recordTimeout(packet.title);
                }

                if (listener != null) {
                    listener.onResponse(request);
                }
            }

            @Override
            public void onFailure(RequestRecord request, BaseApiException e) {
                if (listener != null) {
                    listener.onFailure(request, e);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    @Override
    public SocketConnection3 createConnection(ConnectionConfig config, SocketAddress address) {
        return new SocketConnection3(config, address);
    }
}
