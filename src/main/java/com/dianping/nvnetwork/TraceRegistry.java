/*
 * Keeps one mutable timing record per key in a static map and collects per-request network timings
 * into it. getRecord creates a record on first lookup, so callers share the same record for a key
 * until removeRecord drops it. Each TraceRecord holds System.nanoTime marks taken by its mark
 * methods plus values set by callers, derives intervals from them, and writes short two-letter
 * tags with a wall-clock time or value into a log. getServerDelay measures against the static base
 * or tunnel times set here.
 */
package com.dianping.nvnetwork;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConnectionItem;

public class TraceRegistry {
    /**
     * Only touched by the two synchronized static methods, so the class lock guards it.
     */
    private static final HashMap<String, TraceRecord> records = new HashMap<>(64);
    /**
     * Reference times for getServerDelay; they stay -1 until set.
     */
    private static volatile long baseTime = -1;
    private static volatile long tunnelTime = -1;

    public synchronized static void removeRecord(String key) {
        // Null maps to the empty key, so null and "" share one record.
        key = key == null ? "" : key;
        records.remove(key);
    }

    public synchronized static TraceRecord getRecord(String key) {
        key = key == null ? "" : key;
        TraceRecord record = records.get(key);
        // Created on first lookup and kept until removeRecord, so repeated calls for a key return
        // the same object.
        if (record == null) {
            record = new TraceRecord(key);
            records.put(key, record);
        }
        return record;
    }

    public static void setTunnelTime(long tunnelTime) {
        TraceRegistry.tunnelTime = tunnelTime;
    }

    public static void setBaseTime(long baseTime) {
        TraceRegistry.baseTime = baseTime;
    }

    public static class TraceRecord {
        private final String key;
        private final String sessionId;
        private volatile boolean debugEnabled;
        /**
         * Set by start(); base for waitTime, sendDelay and sendCost.
         */
        private volatile long startNanos;
        /**
         * Set by markRequestStart; 0 means unset, which getServerDelay checks.
         */
        private volatile long requestNanos;
        /**
         * Set by recordSend or markTransferStart; base for queueTime and getResponseDurationMs.
         */
        private volatile long markNanos;
        private volatile long prepareNanos;
        private volatile long responseNanos;
        private volatile long endNanos;

        private volatile long sendDelay;
        private volatile long period;
        private volatile long connectTime;
        private volatile long firstByteTime;
        private volatile long responseTime;
        private volatile long blockTime;
        private volatile long readTime;
        private volatile long responseEnd;

        private volatile long headerStart;
        private volatile long headerEnd;
        private volatile long bodyTime;
        private volatile long dataCost;

        private volatile long responseCost;
        private volatile long headerCost;

        private volatile int retryCount;
        private volatile int netErrorCode;
        private int responseCode;
        /**
         * Stays -1000 until setResultCode runs.
         */
        private volatile int resultCode = -1000;
        private volatile long sendCost;
        private volatile int netType;
        private int channelType;
        private volatile int flag;
        private volatile long queueTime;
        private volatile long waitTime;
        private volatile int bitrate;

        public int attempts;
        /**
         * Each entry is a tag, then a millisecond timestamp or a value, then "|", e.g.
         * "cs123|st200|".
         */
        private StringBuffer log = new StringBuffer();

        private volatile int sharkDuration;
        private SimpleDateFormat timeFormat;

        public int priority = -1000;
        public long sentTime = -1000;

        public boolean fromCache;

        private long writeStartTime;
        private long startTime;

        private long headerSentNanos;

        public TraceRecord(String key) {
            this.key = key;
            this.sessionId = NetworkConfig.getConfig().getSessionId();
            this.debugEnabled = NetworkConfig.getConfig().isDebugEnabled();
            this.timeFormat = new SimpleDateFormat("mm:ss:SSS");
        }

        /**
         * The stamp is wall-clock milliseconds from currentTimeText, not a nanoTime value.
         */
        private void appendMark(String mark) {
            String s = currentTimeText();
            try {
                log.append(mark).append(s).append("|");
            } catch (Throwable e) {
                //ignore.
            }
        }

        public TraceRecord markIfStart() {
            // waitTime is the nanoseconds since start(); if start() never ran, startNanos is 0 and
            // the value is the raw nanoTime.
            long nano = System.nanoTime();
            this.waitTime = nano - this.startNanos;
            headerSentNanos = nano;
            appendMark("if");
            return this;
        }

        public TraceRecord appendItems(java.util.List<ConnectionItem> items) {
            try {
                log.append("iv");
                // Locks the list object itself while walking it, matching any writer that locks
                // the same list.
                synchronized (items) {
                    for (ConnectionItem item : items) {
                        // Each item is written as *key_value after the "iv" tag, e.g. two items
                        // give "iv*a_1*b_2|".
                        log.append("*").append(item.getKey()).append("_").append(item.getValue());
                    }
                }
                log.append("|");
            } catch (Throwable e) {
                //ignore.
            }
            return this;
        }

        public TraceRecord appendHeaders(java.util.List<RequestRecord.Header> headers) {
            try {
                log.append("iv");
                // Same format as appendItems but without locking; a null list throws inside the
                // try, leaving just "iv" without the closing "|".
                for (RequestRecord.Header item : headers) {
                    log.append("*").append(item.name).append("_").append(item.value);
                }
                log.append("|");
            } catch (Throwable e) {
                //ignore.
            }
            return this;
        }

        public TraceRecord setResultCode(int resultCode) {
            this.resultCode = resultCode;
            long nano = System.nanoTime();
            // Measured from markNanos, which recordSend or markTransferStart sets; without either
            // it is the raw nanoTime.
            this.queueTime = nano - this.markNanos;
            return this;
        }

        public TraceRecord markResponseStart() {
            this.responseNanos = System.nanoTime();
            // Nanoseconds since markRequestStart become microseconds, minus getServerDelay; e.g.
            // 5,000,000 ns elapsed and a 1000 µs delay give 4000. With requestNanos unset the
            // delay is -1, so one is added instead.
            this.responseTime = (this.responseNanos - this.requestNanos) / 1000 - getServerDelay();
            return this;
        }

        public TraceRecord recordSend(long startTime, int bodySize) {
            markNanos = System.nanoTime();
            // The startTime argument is used as a duration: sendDelay is the time since start()
            // minus it, and period keeps it for getPeriod.
            sendDelay = markNanos - startNanos - startTime;
            this.period = startTime;
            int bw = NetworkConfig.getConfig().getBandwidth();
            // A configured bandwidth of 0 falls back to 1024 so the division below never uses
            // zero.
            bw = bw == 0 ? 1024 : bw;
            // Bits sent times (1e9 / startTime), in integer steps, over bandwidth; e.g. 1000
            // bytes, startTime 500,000,000 and bandwidth 1024 give 8000 × 2 / 1024 = 15.
            int bitrate = (int) (bodySize * 8 * (1000000000L / startTime) / bw);
            this.bitrate = bitrate;
            return this;
        }

        public TraceRecord markSendEnd() {
            long endNano = System.nanoTime();
            this.endNanos = endNano;
            // Spans everything from start() to this call; getSendCost reports it in microseconds.
            this.sendCost = endNano - this.startNanos;
            return this;
        }

        public TraceRecord setHeaderEnd(long headerEnd) {
            this.headerEnd = headerEnd;
            // Relies on setHeaderStart having run; otherwise headerStart is 0 and the cost equals
            // headerEnd.
            this.headerCost = this.headerEnd - this.headerStart;
            return this;
        }

        public TraceRecord setResponseEnd(long timestamp) {
            this.responseEnd = timestamp;
            // timestamp is treated as a nanoTime value: responseCost is how long ago it was, and
            // connectTime its distance from markRequestStart.
            this.responseCost = System.nanoTime() - timestamp;
            this.connectTime = timestamp - this.requestNanos;
            return this;
        }

        public TraceRecord readSharkHeader(Map<String, String> headers) {
            // Reset to 0 first, so a missing map, a missing header or a non-numeric value all
            // leave 0.
            this.sharkDuration = 0;
            if (headers == null) {
                return this;
            }
            String v = headers.get("M-SHARK-DURATION");
            if (v == null) {
                return this;
            }
            int sharkDuration = 0;
            try {
                sharkDuration = Integer.parseInt(v);
            } catch (NumberFormatException e) {
            }
            this.sharkDuration = sharkDuration;
            return this;
        }


        public TraceRecord start() {
            this.startTime = System.currentTimeMillis();
            // Both clocks are read: currentTimeMillis for the wall-clock start, nanoTime as the
            // base for later intervals.
            this.startNanos = System.nanoTime();
            appendMark("cs");
            return this;
        }

        public TraceRecord setResponseCode(int code) {
            this.responseCode = code;
            // Also logs the code as "st" followed by the value.
            appendIntMark("st", code);
            return this;
        }

        public TraceRecord markTransferStart() {
            appendMark("ts");
            // Sets the same fields as recordSend, but sendDelay here is the whole time since
            // start() with nothing subtracted.
            markNanos = System.nanoTime();
            sendDelay = markNanos - startNanos;
            return this;
        }

        public TraceRecord markWaitStart() {
            this.writeStartTime = System.currentTimeMillis();
            appendMark("tw");
            return this;
        }

        public long getServerDelay() {
            // Without markRequestStart there is no reference point, so -1 is returned.
            if (requestNanos == 0) {
                return -1;
            }
            long delay = 0;
            // channel type 5 is measured against the tunnel timestamp
            if (channelType == 5) {
                delay = (tunnelTime - requestNanos) / 1000;
            } else {
                delay = (baseTime - requestNanos) / 1000;
            }
            // Result is microseconds between requestNanos and the reference; e.g. a reference
            // 3,000,000 ns later gives 3000. A reference earlier than the request, or the unset
            // -1, gives a negative value that is clamped to 0.
            return delay < 0 ? 0 : delay;
        }

        private void appendIntMark(String name, int value) {
            try {
                log.append(name).append(value).append("|");
            } catch (Throwable e) {
                //ignore.
            }
        }

        public long getPeriod() {
            return period / 1000;
        }

        public String getLog() {
            return log.toString();
        }

        public int getResponseCode() {
            return responseCode;
        }

        public long getRequestNanos() {
            return requestNanos;
        }

        public double getResponseDurationMs() {
            // The long division truncates before widening to double, so the result is whole
            // milliseconds.
            return (responseEnd - markNanos) / 1000000;
        }

        public long getSendCost() {
            return sendCost / 1000;
        }

        public TraceRecord markHeadersFinished() {
            appendMark("hf");
            return this;
        }

        public TraceRecord markHeadersStart() {
            appendMark("hs");
            return this;
        }

        public TraceRecord appendConnName(String name) {
            // Unlike the other log helpers, this append is not wrapped in a try block.
            log.append("cn").append(name).append("|");
            return this;
        }

        public TraceRecord setNetType(int netType) {
            this.netType = netType;
            return this;
        }

        public TraceRecord setBlockTime(long time) {
            this.blockTime = time;
            return this;
        }

        public TraceRecord markPrepare() {
            this.prepareNanos = System.nanoTime();
            return this;
        }

        public TraceRecord setReadTime(long time) {
            this.readTime = time;
            return this;
        }

        public TraceRecord markRequestStart() {
            this.requestNanos = System.nanoTime();
            return this;
        }

        public TraceRecord setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public TraceRecord setDataCost(long cost) {
            this.dataCost = cost;
            return this;
        }

        public TraceRecord setBodyTime(long v) {
            this.bodyTime = v;
            return this;
        }

        public TraceRecord setHeaderStart(long headerStart) {
            this.headerStart = headerStart;
            return this;
        }

        public TraceRecord markTransport(boolean tunnel) {
            appendMark(tunnel ? "td" : "tu");
            return this;
        }

        public TraceRecord appendAction(int action) {
            // Action 1 is left out of the log; any other value is logged as "ac" plus the value.
            if (action != 1) {
                appendIntMark("ac", action);
            }
            return this;
        }

        public TraceRecord setRetryCount(int count) {
            this.retryCount = count;
            return this;
        }

        public TraceRecord appendStatusCode(int code) {
            appendIntMark("sc", code);
            return this;
        }

        public TraceRecord setNetErrorCode(int code) {
            this.netErrorCode = code;
            return this;
        }

        public TraceRecord markTransferFinish() {
            appendMark("tf");
            return this;
        }

        public TraceRecord appendErrorCode(int code) {
            appendIntMark("ec", code);
            return this;
        }

        public void setFirstByteTime(long firstByteTime) {
            this.firstByteTime = firstByteTime;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        public long getStartOffsetMs() {
            return (this.startNanos - NVGlobal.initTimeStamp) / 1000000;
        }

        public long getBlockTime() {
            return blockTime / 1000;
        }

        public String currentTimeText() {
            return String.valueOf(System.currentTimeMillis());
        }

        public TraceRecord setChannelType(int channelType) {
            this.channelType = channelType;
            return this;
        }

        public int getNetErrorCode() {
            return netErrorCode;
        }

        public long getDataCost() {
            return dataCost / 1000;
        }

        public long getBodyTime() {
            return bodyTime / 1000;
        }

        public long getReadTime() {
            return readTime / 1000;
        }

        public long getConnectTime() {
            // Divides by 1000000 rather than 1000, so unlike getSendCost and similar getters this
            // returns milliseconds.
            return connectTime / 1000000;
        }

        public long getWaitTime() {
            return waitTime / 1000;
        }

        public long getResponseTime() {
            // Already in microseconds from markResponseStart, so it is returned unchanged.
            return responseTime;
        }

        public long getQueueTime() {
            return queueTime / 1000;
        }

        public int getNetType() {
            return netType;
        }

        public int getResultCode() {
            return resultCode;
        }

        public long getSendDelay() {
            return sendDelay / 1000;
        }

        public int getFlag() {
            return flag;
        }

        public long getResponseCost() {
            return responseCost / 1000;
        }

        public long getHeaderCost() {
            return headerCost / 1000;
        }

        public int getSharkDuration() {
            // The header value is scaled by 1000, e.g. 12 becomes 12000.
            return sharkDuration * 1000;
        }
    }
}
