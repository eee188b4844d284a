/*
 * Measures the request and response bytes of one HTTP exchange and feeds them into a
 * TrafficMetricsCollector under a single record id. create allocates the id and starts the record.
 * The caller then wraps the request stream, which counts written bytes, and later the response
 * stream; wrapping the response first flushes any pending request count. Each wrapper keeps its
 * counts in a ByteCounter2 and reports them when that counter flushes: on close, or when
 * onComplete or error forces a flush of bytes not yet reported. The response wrapper can also keep
 * a copy of the body in memory for detail reporting.
 */
package com.meituan.metrics.traffic;

import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meituan.metrics.traffic.report.TrafficRecordFilter;
import com.meituan.metrics.traffic.report.TrafficReportManager;

import unnamed.ByteCounter2;

/**
 * Creates traffic stream callbacks which record network traffic through the provided collector.
 * Handles traffic tracking for both input and output streams,
 * including error handling and HTTP header management.
 */
public final class TrafficStreams {
    /**
     * Creates a new traffic stream callback for the given URL
     *
     * @param url URL to track
     * @param collector Metrics collector for traffic data
     * @return Stream callback instance
     */
    public static TrafficStreamCallback create(String url, TrafficMetricsCollector collector) {
        return new TrafficStreamRecorder(url, collector);
    }

    /**
     * Bound to one record id for its whole life. Both wrapper fields stay null until the matching
     * wrap method is called, which is why every use checks them.
     */
    private static final class TrafficStreamRecorder implements TrafficStreamCallback {
        private final TrafficMetricsCollector collector;
        private final int recordId;
        private RecordingOutputStream outputWrapper;
        private RecordingInputStream inputWrapper;


        private TrafficStreamRecorder(String url, TrafficMetricsCollector collector) {
            this.collector = collector;
            // The record is started in the constructor, so the collector has the URL before any
            // header or byte callback arrives.
            recordId = allocateId();
            startRecord(recordId, url);
        }

        private int allocateId() {
            return collector.newRecordId();
        }

        private void startRecord(int id, String url) {
            collector.startRecord(id, url);
        }

        private void onOpen(int id) {
        }

        private void finishOutput(int id) {
            // This flushes only if nothing from the request stream has been reported yet and its
            // counter holds bytes. After one reported flush, later calls here do nothing.
            if (outputWrapper != null && outputWrapper.hasUnreportedBytes()) {
                outputWrapper.flushCounter();
            }
        }

        private void reportRecord(int id, int statusCode, String statusMessage, Map<String, List<String>> responseHeaders) {
            collector.onResponse(id, statusCode, statusMessage, responseHeaders);
        }

        private void handleError(int id, Throwable error) {
            // Pending request bytes are pushed before the error, so the collector has the sent
            // count for a failed exchange.
            if (outputWrapper != null && outputWrapper.hasUnreportedBytes()) {
                outputWrapper.flushCounter();
            }
            collector.onError(id, error);
        }

        // Prepends the system keep-alive and user agent settings to the given headers
        private void withSystemHeaders(int id, String diff, Map<String, List<String>> raw) {
            // An unset property gives an empty string, which adds no header.
            String keepAlive = System.getProperty("http.keepAlive", "");
            Map<String, List<String>> userHeaders = new HashMap<>();
            if (keepAlive.length() > 0) {
                userHeaders.put("Connection", Collections.singletonList(keepAlive));
            }
            String userAgent = System.getProperty("http.agent", "");
            if (userAgent.length() > 0) {
                userHeaders.put("User-Agent", Collections.singletonList(userAgent));
            }
            // raw is added last, so its entries win on a shared key. For example, with http.agent
            // set to A and raw holding User-Agent B, the collector gets B. With neither property
            // set, raw is passed on unchanged.
            if (userHeaders.size() > 0) {
                userHeaders.putAll(raw);
                raw = userHeaders;
            }
            collector.onRequestHeaders(id, diff, raw);
        }
        @Override
        public OutputStream wrapOutputStream(OutputStream output) {
            onOpen(recordId);
            // Each call replaces the wrapper, so finishOutput, onComplete and handleError only see
            // the latest request stream.
            outputWrapper = new RecordingOutputStream(output, this, collector);
            return outputWrapper;
        }

        @Override
        public InputStream wrapInputStream(InputStream input) {
            finishOutput(recordId);
            // The record is looked up now so the response wrapper can decide once, at
            // construction, whether to capture the body.
            inputWrapper = new RecordingInputStream(input, this, collector, collector.getRecord(recordId));
            return inputWrapper;
        }

        @Override
        public void onComplete(int code, String msg, Map<String, List<String>> headers) {
            // The order is request bytes first, then the response report, then any response bytes
            // still held in the input counter.
            if (outputWrapper != null && outputWrapper.hasUnreportedBytes()) {
                outputWrapper.flushCounter();
            }
            reportRecord(recordId, code, msg, headers);
            if (inputWrapper != null && inputWrapper.hasUnreportedBytes()) {
                inputWrapper.flushCounter();
            }
        }

        @Override
        public void error(Throwable err) {
            handleError(recordId, err);
        }

        @Override
        public void onRequestHeaders(String statusLine, Map<String, List<String>> rawHeaders) {
            withSystemHeaders(recordId, statusLine, rawHeaders);
        }

        @Override
        public void onRequestBytes(long bytesCount) {
            // These direct callbacks go straight to the collector and are separate from the counts
            // the wrappers gather.
            collector.addSentBytes(recordId, bytesCount);
        }

        @Override
        public void onResponseBytes(long bytesCount) {
            collector.addReceivedBytes(recordId, bytesCount);
            // Each received chunk is committed at once, while sent bytes are only added.
            collector.commitReceived(recordId);
        }

        @Override
        public void onEvent(TrafficRecord.TrafficRecordEvent event) {
            collector.onEvent(recordId, event);
        }
    }

    /**
     * Passes every write through to the wrapped stream and tallies the byte count. The tally
     * reaches the collector only when byteCounter flushes.
     */
    private static final class RecordingOutputStream extends OutputStream {
        private final TrafficStreamRecorder owner;
        private final OutputStream delegate;
        private final TrafficMetricsCollector collector;
        private boolean firstWrite = true;
        private boolean reported = false; // set once written bytes have been reported to the collector
        /**
         * Flushed counts go to reportWrite under the owner's record id, which also marks this
         * stream as reported.
         */
        private final ByteCounter2 byteCounter = new ByteCounter2(new ByteCounter2.FlushListener() {
            @Override
            public void onFlush(int byteCount) {
                RecordingOutputStream.this.reportWrite(RecordingOutputStream.this.owner.recordId, byteCount);
            }
        });

        RecordingOutputStream(OutputStream delegate, TrafficStreamRecorder owner, TrafficMetricsCollector collector) {
            this.delegate = delegate;
            this.owner = owner;
            this.collector = collector;
        }

        private void reportWrite(int id, int count) {
            reported = true;
            collector.addSentBytes(id, count);
        }

        private void onClose(int id) {

        }

        private void onFirstWrite(int id) {

        }

        @Override
        public void write(int oneByte) throws IOException {
            if (firstWrite) {
                onFirstWrite(owner.recordId);
                firstWrite = false;
            }
            // The count is added before the delegate write, so bytes are counted even if that
            // write throws.
            byteCounter.add(1);
            delegate.write(oneByte);
        }

        @Override
        public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
            if (firstWrite) {
                onFirstWrite(owner.recordId);
                firstWrite = false;
            }
            byteCounter.add(count);
            delegate.write(buffer, offset, count);
        }

        @Override
        public void write(@NonNull byte[] buffer) throws IOException {
            // Routes to the ranged write so the counting happens in one place.
            write(buffer, 0, buffer.length);
        }

        @Override
        public void flush() throws IOException {
            delegate.flush();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
            // Any count still held is flushed after the delegate has closed.
            byteCounter.flush();
            onClose(owner.recordId);
        }

        public boolean hasUnreportedBytes() {
            // Stays false after the first reported flush, even if more bytes have been counted
            // since.
            return !reported && byteCounter.getCount() > 0;
        }

        public void flushCounter() {
            byteCounter.flush();
        }
    }

    /**
     * Counts the bytes read from the response and, while capturing, copies them into buffer up to
     * a size limit.
     */
    private static final class RecordingInputStream extends InputStream {
        private final TrafficStreamRecorder owner;
        private final InputStream delegate;
        private final TrafficMetricsCollector collector;
        private boolean reported = false;
        private boolean firstRead = true;
        private boolean capturing;
        private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private final ByteCounter2 byteCounter = new ByteCounter2(new ByteCounter2.FlushListener() {
            @Override
            public void onFlush(int byteCount) {
                RecordingInputStream.this.reportRead(RecordingInputStream.this.owner.recordId, byteCount);
            }
        });

        RecordingInputStream(InputStream delegate, TrafficStreamRecorder owner, TrafficMetricsCollector collector, TrafficRecord record) {
            this.delegate = delegate;
            this.owner = owner;
            this.collector = collector;
            // Capture needs all four conditions: a record with detail, detail reporting enabled,
            // and the filter's approval. It is decided only here and can only be switched off
            // later.
            if (record != null && record.detail != null && TrafficReportManager.getInstance().isDetailEnabled() && TrafficRecordFilter.shouldCapture(record)) {
                capturing = true;
            }
        }

        private void reportRead(int id, int count) {
            reported = true;
            // Every flush stamps the receive time, adds the count and commits it, so the stored
            // receive time matches the latest flush.
            collector.setReceiveTime(id, System.currentTimeMillis());
            collector.addReceivedBytes(id, count);
            collector.commitReceived(id);
        }

        private void onClose(int id) {

        }

        private void onFirstRead(int id) {

        }

        @Override
        public int read() throws IOException {
            if (firstRead) {
                onFirstRead(owner.recordId);
                firstRead = false;
            }
            int value = delegate.read();
            // Only real bytes are counted; the -1 returned at end of stream adds nothing.
            if (value >= 0) {
                byteCounter.add(1);
            }
            if (capturing && value >= 0) {
                // 200L << 10 is 204800. Once the counter goes past it, capture stops for good and
                // the bytes kept so far are dropped.
                if (byteCounter.getCount() > (200L << 10)) { // exceeds 200kb
                    capturing = false;
                    buffer.reset();
                } else {
                    buffer.write(value);
                }
            }
            return value;
        }

        @Override
        public int read(@NonNull byte[] buffer) throws IOException {
            return read(buffer, 0, buffer.length);
        }

        @Override
        public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
            if (firstRead) {
                onFirstRead(owner.recordId);
                firstRead = false;
            }
            int count = delegate.read(buffer, byteOffset, byteCount);
            // End of stream (-1) skips capture, and a zero count adds nothing to buffer.
            if (capturing && count >= 0) {
                if (byteCounter.getCount() > (200L << 10)) { // exceeds 200kb
                    capturing = false;
                    this.buffer.reset();
                } else {
                    this.buffer.write(buffer, byteOffset, count);
                }
            }
            // Results of zero and -1 leave the counter untouched.
            if (count > 0) {
                byteCounter.add(count);
            }
            return count;
        }

        @Override
        public long skip(long byteCount) throws IOException {
            if (firstRead) {
                onFirstRead(owner.recordId);
                firstRead = false;
            }
            // Skipped bytes are neither counted nor captured.
            return delegate.skip(byteCount);
        }

        @Override
        public int available() throws IOException {
            return delegate.available();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
            // Whatever is still counted is flushed when the response stream closes.
            byteCounter.flush();
            onClose(owner.recordId);
        }

        @Override
        public void mark(int readlimit) {
            // mark and reset are forwarded unchanged, so bytes read again after a reset are
            // counted and captured again.
            delegate.mark(readlimit);
        }

        @Override
        public void reset() throws IOException {
            delegate.reset();
        }

        @Override
        public boolean markSupported() {
            return delegate.markSupported();
        }

        public boolean hasUnreportedBytes() {
            return !reported && byteCounter.getCount() > 0;
        }

        public void flushCounter() {
            byteCounter.flush();
        }
    }
}
