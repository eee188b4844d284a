/*
 * Adapts an asynchronous native QUIC client to a stream channel: send or connect starts a
 * connection, write opens one stream per buffer, and read drains data the client pushes. The
 * client reports through onEvent. Read and stream-closed events fill and prune per-stream queues
 * in readQueues, and the writable event resumes partial writes held in pendingWrites. If
 * MQuicConfig.switchSocketCb was true at construction, those handlers run on dedicated
 * single-thread executors; otherwise they run on the thread that called onEvent. Connection events
 * reach the ChannelCallback and off-thread monitoring, and the timestamps gathered are merged into
 * the trace getInfo returns.
 */
package com.sankuai.meituan.mquic;

import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.dianping.monitor.impl.MetricReporter;
import com.sankuai.android.jarvis.Jarvis;

import dianping.com.nvlinker.NVLinker;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

import unnamed.MonitorService;
import unnamed.NetworkChannel;
import unnamed.NetworkUtils;
import unnamed.SocketAddressUtils;
import unnamed.TunnelTaskScheduler;

public class MQuicSocketImpl implements NetworkChannel, MQuicAsyncClientV2.QuicEventCallback {
    private static final String TAG = "MQuicSocketImplCid";

    private volatile ChannelCallback listener;
    /**
     * Replaced by every send call; volatile so event threads see the newest instance.
     */
    private volatile MQuicAsyncClientV2 client;

    /**
     * Keyed by int stream id, while pendingWrites uses long ids from createStream(). A LinkedList
     * is not thread-safe, so appends and drains of one queue are made while holding that queue.
     */
    private ConcurrentHashMap<Integer, LinkedList<byte[]>> readQueues = new ConcurrentHashMap<>();
    /**
     * Stays null unless switchSocketCb is on; handlers for events 103 and 104 run here, so chunk
     * appends and stream-closed pruning happen in arrival order on one thread.
     */
    private ExecutorService readExecutor;

    /**
     * Bytes the client has not accepted yet, keyed by the stream id from createStream; write
     * stores them and flushStream retries them when event 105 reports the stream writable.
     */
    private ConcurrentHashMap<Long, byte[]> pendingWrites = new ConcurrentHashMap<>();
    private ExecutorService writeExecutor;

    /**
     * Text of the connection id delivered with event 101; null until then, and used only in logs
     * and in the listener message.
     */
    private String connectionId = null;

    /**
     * Built once by getInfo from the client's trace and then cached; volatile so other threads see
     * the cached object.
     */
    private volatile JSONObject handshakeTrace;
    /**
     * Wall-clock milliseconds at connection milestones: a01 when send starts, a02 just before the
     * client is created, a03 when event 101 arrives.
     */
    private ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();

    public MQuicSocketImpl() {
        if (MQuicConfig.switchSocketCb) {
           // Each executor thread sets its priority to -2 before running the task; on Android
           // lower values mean higher priority.
           final ThreadFactory facotry = new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(null, new Runnable() {
                        @Override
                        public void run() {
                            Process.setThreadPriority(-2);
                            r.run();
                        }
                    });
                }
            };
            
            // Reads and writes get separate executors, so flushing pending writes does not queue
            // behind read handling.
            readExecutor = Jarvis.newSingleThreadExecutor("mquic_read", facotry,
                "tunnel_kit_mquic_socket_read", 60L);
            writeExecutor = Jarvis.newSingleThreadExecutor("mquic_write", facotry,
                "tunnel_kit_mquic_socket_write", 60L);
        }
    }

    // Events not bound to a socket: 200 is logged, 201 is reported as a metric named by the data
    public static void onNativeEvent(final int eventType, final int param, final byte[] data, final int length,
                                     final HashMap<String, String> tags) {
        // The handling is handed to TunnelTaskScheduler rather than run inline. For 201, every
        // entry of tags is copied into the metric along with manufacturer, SDK level and network
        // status, the name comes from data, and any failure is swallowed.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (eventType == 200) {
                    MQuicLog.logError(TAG, new String(data));
                } else if (eventType == 201) {
                    try {
                        MetricReporter metricReporter = new MetricReporter(390, NVLinker.getContext(), NVLinker.getUnionID());
                        for (Map.Entry<String, String> entry : tags.entrySet()) {
                            metricReporter.addTag(entry.getKey(), entry.getValue());
                        }
                        String manufacturer = Build.MANUFACTURER;
                        String os = String.valueOf(Build.VERSION.SDK_INT);
                        metricReporter.addTag("manufacturer", manufacturer);
                        metricReporter.addTag("os", os);
                        metricReporter.addTag("network_status", String.valueOf(NetworkUtils.getNetworkStatus()));
                        // Collections.nCopies(1, 1f) builds a one-element list holding 1.0, so
                        // each event counts once.
                        metricReporter.addValues(new String(data), new ArrayList<>(Collections.nCopies(1, 1f))).send();
                    } catch (Throwable e) {
                        // do nothing
                    }
                } else {
                    MQuicLog.logTagged(TAG, "QUIC_EVENT_OTHER>>>" + eventType);
                }
            }
        };
        TunnelTaskScheduler.getInstance().execute(r);
    }

    /**
     * Synchronized on this instance so a flush from the writable event and one started by write do
     * not interleave on the same pending buffer. It returns at once when the stream has nothing
     * pending, which covers writable events for streams that were fully written.
     */
    private synchronized void flushStream(long streamId) {
        if (pendingWrites == null || !pendingWrites.containsKey(streamId)) {
            return;
        }
        if (MQuicLog.enabled) {
            MQuicLog.logTagged(TAG, "do stream writable " + streamId);
        }

        byte[] data = pendingWrites.get(streamId);
        int totalLen = data.length;

        int writeOff = 0;
        // Trace: with 10 pending bytes, a first write that accepts 4 makes writeOff 4 and turns
        // the 6 bytes from index 4 into data. If the stream is still writable, the next write of 6
        // leaves rLen 0 and the loop ends. A negative result stops the loop with data unchanged.
        while (true) {
            //write start index of caller's byte array
            final int tBytes = client.write(streamId, data, data.length, true);
            if (tBytes < 0) {
                break;
            }
            writeOff += tBytes;
            byte[] left = new byte[totalLen - writeOff];
            //start index of caller's byte array
            int rIndex = tBytes;
            //left len of caller's byte array
            int rLen = totalLen - writeOff;

            // The copy starts at tBytes rather than writeOff because data was already shortened in
            // earlier rounds.
            System.arraycopy(data, rIndex, left, 0, rLen);
            if (client.canWrite(streamId) && rLen > 0) {
                data = left;
            } else {
                data = left;
                break;
            }
        }
        // Whatever remains waits for the next writable event; an empty remainder removes the entry
        // so later events return early.
        if ((totalLen - writeOff) > 0) {
            pendingWrites.replace(streamId, data);
        } else {
            pendingWrites.remove(streamId);
        }

    }

    /**
     * Native client callback. param carries the stream id for 103 to 105 and a code for the
     * connection events.
     */
    @Override
    public void onEvent(int eventType, final int param, final byte[] data, final int length) {
        switch (eventType) {
            case 107: // QUIC_EVENT_EARLY_DATA_ACCEPTED
                if (MQuicLog.enabled) {
                    MQuicLog.logTagged(TAG, "Early data QUIC_EVENT_EARLY_DATA_ACCEPTED " +
                            eventType + " accepted " + param);
                }
                if (listener != null) {
                    // Tells the listener whether early data was accepted; this is true only when
                    // param is 1.
                    listener.onStateChanged(param == 1);
                }
                break;
            case 101: // connected
                try {
                    // Each step is guarded on its own, so a failure while recording the timestamp
                    // cannot skip storing the connection id or notifying the listener.
                    timestamps.put("a03", System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    connectionId = new String(data);
                } catch (Exception e) {
                    // do nothing
                }

                if (listener != null) {
                    // The listener receives the connection id as its message; it stays null if
                    // decoding data failed.
                    listener.onMessage(connectionId);
                }

                // Logging and the success metric run on TunnelTaskScheduler instead of this
                // callback thread.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MQuicLog.logError(TAG, "quic connect success dcid " + connectionId);
                            MonitorService.getInstance().pv4(0L, "mquic_connect", 0, 5, 200, 10, 10,
                                    param, "", "", 100);
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                };
                TunnelTaskScheduler.getInstance().execute(r);
                break;
            case 100: // QUIC_EVENT_CONN_ERROR
                MQuicLog.logTagged(TAG, "QUIC_EVENT_CONN_ERROR " + eventType);
                if (listener != null) {
                    listener.onError(new ConnectException("quic connect err."));
                }

                // Only the -229 code clears the version flag through
                // MQuicManager.setQuicVersionOk(false); other errors leave it as it is.
                if (param == -229) {
                    MQuicManager.setQuicVersionOk(false);
                }

                try {
                    // data must hold a decimal integer for the metric to be sent; if it does not
                    // parse, the report is skipped silently.
                    MonitorService.getInstance().pv4(0L, "mquic_connect", 0, 5, param, 10, 10, Integer.parseInt(new String(data)), "", "", 100);
                } catch (Exception e) {
                    // do nothing
                }
                break;
            case 102: // closed
                // Closure reaches listeners through the same onError path as a connect failure.
                if (listener != null) {
                    listener.onError(new ConnectException("quic connect closed."));
                }

                try {
                    MQuicLog.logError(TAG, "quic connect closed dcid " + new String(data));
                    MonitorService.getInstance().pv4(0L, "mquic_closed", 0, 5, param, 10, 10, 10, "", "", 100);
                } catch (Exception e) {
                }
                break;
            case 103: // QUIC_EVENT_READ_DATA
                // Only the chunk is queued here; the listener learns of it through onProgress in
                // handleRead.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        handleRead(param, data, length);
                        if (MQuicLog.enabled) {
                            MQuicLog.logNet("###pkg### read-> streamID: " + param);
                            MQuicLog.logTagged(TAG, "QUIC_EVENT_READ_DATA " + eventType + ", param: " + param);
                        }
                    }
                };
                // Sent to readExecutor when one exists, so this handler and the stream-closed
                // handler for the same stream run in arrival order.
                if (MQuicConfig.switchSocketCb && readExecutor != null) {
                    readExecutor.execute(runnable);
                } else {
                    runnable.run();
                }
                break;
            case 104: // QUIC_EVENT_STREAM_CLOSED
                Runnable streamCloseRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (MQuicLog.enabled) {
                            MQuicLog.logTagged(TAG, "QUIC_EVENT_STREAM_CLOSED " + eventType + " stream_id " + param);
                        }
                        // A queue that still holds unread chunks is kept, so the reader can drain
                        // it after the stream closes; read removes the queue itself once it is
                        // empty.
                        LinkedList<byte[]> kQ = readQueues.get(param);
                        if (kQ != null && kQ.size() == 0) {
                            readQueues.remove(param);
                            if (MQuicLog.enabled) {
                                MQuicLog.logTagged(TAG, String.format("QUIC_EVENT_READ_DATA free key  %d", param));
                            }
                        }
                        if (MQuicLog.enabled) {
                            MQuicLog.logTagged(TAG, String.format("QUIC_EVENT_READ_DATA active key  %d", readQueues.size()));
                        }
                    }
                };
                if (MQuicConfig.switchSocketCb && readExecutor != null) {
                    readExecutor.execute(streamCloseRunnable);
                } else {
                    streamCloseRunnable.run();
                }
                break;
            case 105: // QUIC_EVENT_STREAM_WRITABLE
                Runnable streamWriteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // param is an int that widens to long here, matching the long keys that
                        // write stores in pendingWrites.
                        flushStream(param);
                        if (MQuicLog.enabled) {
                            MQuicLog.logTagged(TAG, "QUIC_EVENT_STREAM_WRITABLE " + eventType + " stream_id " + param);
                        }
                    }
                };
                if (MQuicConfig.switchSocketCb && writeExecutor != null) {
                    writeExecutor.execute(streamWriteRunnable);
                } else {
                    streamWriteRunnable.run();
                }
                break;
            default:
                MQuicLog.logTagged(TAG, "QUIC_EVENT_OTHER>>>" + eventType);
                break;
        }
    }

    /**
     * Does nothing unless both a listener and a client exist, so data that arrives before
     * setCallback is dropped. The array is queued as given, and length is only logged.
     */
    private void handleRead(final int streamID, final byte[] data, final int length) {
        if (listener != null && client != null && readQueues != null) {
            if (MQuicLog.enabled) {
                MQuicLog.logTagged(TAG, "QUIC_EVENT_READ_DATA processRead " + length);
            }
            LinkedList<byte[]> kq = readQueues.get(streamID);
            // The first chunk of a stream creates its queue, which the put below publishes while
            // the queue's lock is held.
            if (kq == null) {
                kq = new LinkedList<>();
            }
            synchronized (kq) {
                kq.add(data);
                readQueues.put(streamID, kq);
            }

            // The listener is notified only after the chunk is queued, so a read triggered by
            // onProgress finds it.
            listener.onProgress(streamID);
        }
    }

    @Override
    public void setTimeout(final int key) {
        // Re-signals onProgress for key when its queue still holds chunks; an absent or empty
        // queue produces no call.
        LinkedList<byte[]> kq = readQueues.get(key);
        if (kq != null && kq.size() > 0) {
            listener.onProgress(key);
        }
    }

    @Override
    public void connect(final long key, final SocketAddress remote) throws IOException {
        // Connecting is a send with no initial data, so startConnecion receives null bytes.
        send(key, remote, null);
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    @Override
    public void close() throws IOException {
        MQuicLog.logError(TAG, "java -> close, cid: " + connectionId);
        // Only asks the client to close; the client field stays set, so isConnected then depends
        // on the client's own state.
        if (null != client) {
            client.closeConn();
        }
    }

    @Override
    public String getName() {
        if (null == client) {
            return null;
        }

        // Reads handshake data from the client. A one-byte result is treated as an error code,
        // reported to monitoring and mapped to null. Anything longer is decoded as text.
        byte[] result = client.getMquicHandshakeData();
        if (result == null) {
            return null;
        }

        if (1 == result.length) {
            MonitorService.getInstance().pv4(0L, "mquic_handshake_error", 0, 5, result[0], 10, 10, 0, "", "", 100);
            return null;
        }

        return new String(result);
    }

    @Override
    public JSONObject getInfo() {
        if (null == client) {
            return null;
        }

        try {
            // The trace is built only on the first successful call, and later calls return the
            // cached object, so timestamps recorded afterwards are not merged. A missing or empty
            // trace returns null without caching, so the next call tries again.
            if (null == handshakeTrace) {
                byte[] traceData = client.getMquicHandshakeTrace();
                if (null == traceData || 0 == traceData.length) {
                    return null;
                }
                String jsonString = new String(traceData);
                handshakeTrace = new JSONObject(jsonString);
                // Merges the a01 to a03 milestones into the native trace; when a key is present in
                // both, the Java value overwrites the native one.
                for (Map.Entry<String, Long> entry : timestamps.entrySet()) {
                    handshakeTrace.put(entry.getKey(), entry.getValue());
                }
            }

            return handshakeTrace;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getErrorMessage(final int key) {
        if (null == client) {
            return null;
        }

        // Follows the same one-byte error convention as getName, but per key and under its own
        // metric name.
        byte[] result = client.getMquicMonitorData(key);
        if (result == null) {
            return null;
        }

        if (1 == result.length) {
            MonitorService.getInstance().pv4(0L, "mquic_waterfull_error", 0, 5, result[0], 10, 10, 0, "", "", 100);
            return null;
        }

        return new String(result);
    }

    @Override
    public void send(final long key, final SocketAddress remote, final ByteBuffer buffer) throws IOException {
        if (MQuicLog.enabled) {
            Log.d(TAG, "quic connect");
        }
        timestamps.put("a01", System.currentTimeMillis());
        if (remote instanceof InetSocketAddress) {
            String host = SocketAddressUtils.getHost(remote);
            int port = ((InetSocketAddress) remote).getPort();
            timestamps.put("a02", System.currentTimeMillis());
            client = new MQuicAsyncClientV2(this);
            client.startConnecion(host, port, buffer == null ? null : buffer.array());
        }
    }

    @Override
    public void setCallback(ChannelCallback callback) {
        this.listener = callback;
    }

    /**
     * Records a metric tagged with the reason and then always throws, so execution stops at the
     * call site.
     */
    private void failWrite(String reason) throws IOException {
        MetricReporter metricReporter = new MetricReporter(390, NVLinker.getContext(), NVLinker.getUnionID());
        metricReporter.addTag("reason", reason);
        metricReporter.addValues("MQUIC_WRITE_ERROR", new ArrayList<>(Collections.nCopies(1, 1f))).send();

        throw new IOException(reason);
    }

    @Override
    public int write(final ByteBuffer buff) throws IOException {
        if (null == client) {
            failWrite("quic write error with null quic client");
        }

        // Each write opens a new stream, so one buffer maps to one stream id.
        final long streamId = client.createStream();
        if (streamId < 0) {
            failWrite("quic write error with invalid streamId");
        }

        // Sends the entire backing array, ignoring the buffer's position and limit.
        byte[] data = buff.array();
        int totalLen = data.length;
        int writeOff = 0;
        while (true) {
            //write start index of caller's byte array
            final int tBytes = client.write(streamId, data, data.length, true);
            // A negative count fails the whole write, unlike flushStream, which keeps the
            // remainder for later.
            if (tBytes < 0) {
                failWrite("quic write error with except len");
            }
            writeOff += tBytes;
            byte[] left = new byte[totalLen - writeOff];
            //start index of caller's byte array
            int rIndex = tBytes;
            //left len of caller's byte array
            int rLen = totalLen - writeOff;
            System.arraycopy(data, rIndex, left, 0, rLen);
            if (client.canWrite(streamId) && rLen > 0) {
                data = left;
            } else {
                data = left;
                break;
            }
        }
        // Leftover bytes wait in pendingWrites. If the stream is writable again they are flushed
        // now; otherwise event 105 triggers the flush.
        if ((totalLen - writeOff) > 0) {
            if (MQuicLog.enabled) {
                MQuicLog.logTagged(TAG, "store buff with streamId " + streamId);
            }
            pendingWrites.put(streamId, data);
            if (client.canWrite(streamId)) {
                flushStream(streamId);
            }
        }

        // Narrows the stream id to int, the type that read and setTimeout take as key.
        return (int) streamId;
    }

    /**
     * Copies at most one queued chunk per call into buff and returns the byte count. It returns -1
     * when there is no client, no queue, no chunk or no room.
     */
    @Override
    public int read(ByteBuffer buff, int StreamId) throws IOException {
        if (null == client || null == readQueues) {
            return -1;
        }

        LinkedList<byte[]> kq = null;
        int availLen = -1;
        try {
            kq = readQueues.get(StreamId);
            if (kq == null) {
                return -1;
            }
            synchronized (kq) {
                if (kq.size() <= 0) {
                    return -1;
                }

                int capcity = buff.capacity();
                int dataLen = buff.remaining();
                if (capcity <= 0 || dataLen <= 0) {
                    return -1;
                }

                byte[] head = kq.get(0);
                // Example: a 10-byte head with 4 bytes free in buff puts 4 bytes, pushes the
                // 6-byte rest back at the front and returns 4. With 10 or more bytes free, the
                // whole chunk is taken and 10 is returned.
                if (dataLen >= head.length) {
                    // remove head and append to buff
                    byte[] data = head;
                    buff.put(data);

                    kq.removeFirst();

                    availLen = data.length;
                    if (MQuicLog.enabled) {
                        MQuicLog.logTagged(TAG, String.format("QUIC_EVENT_READ_DATA consume all  %d", availLen));
                    }
                } else {
                    byte[] temp = new byte[dataLen];
                    System.arraycopy(head, 0, temp, 0, dataLen);
                    buff.put(temp);

                    byte[] retains = new byte[head.length - dataLen];
                    System.arraycopy(head, dataLen, retains, 0, head.length - dataLen);

                    //remove head and replace with retains
                    kq.removeFirst();
                    kq.addFirst(retains);
                    availLen = dataLen;
                    if (MQuicLog.enabled) {
                        MQuicLog.logTagged(TAG, String.format("QUIC_EVENT_READ_DATA consume splice %d, retain %d ", dataLen, retains.length));
                    }
                }

                if (kq.isEmpty()) {
                    // The two-argument remove drops the mapping only if it still points to this
                    // queue, leaving any replacement in place.
                    readQueues.remove(StreamId, kq);
                } else {
                    readQueues.replace(StreamId, kq);
                }
            }

        } catch (Exception e) {
            // An exception is logged, and the call returns the count set so far, or -1 if nothing
            // was copied.
            MQuicLog.logError(TAG, "quic read exception");
        }
        return availLen;
    }
}
