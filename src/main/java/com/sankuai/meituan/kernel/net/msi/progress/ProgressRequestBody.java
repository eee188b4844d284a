/*
 * Wraps a request body so that bytes going to the network sink are counted and passed to an
 * UploadProgressReporter. writeTo puts a counting stream between a BufferedOutputStream and the
 * real sink, and the wrapped body writes into the buffer. Each chunk the buffer pushes out,
 * including the final flush, adds to the running total and is reported. Content type and length
 * come straight from the wrapped body.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ProgressRequestBody implements RequestBody {

    private final RequestBody requestBody;
    private final UploadProgressReporter reporter;

    private BufferedOutputStream bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressReporter reporter) {
        this.requestBody = requestBody;
        this.reporter = reporter;
    }

    @Override
    public String contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        // The buffered, counting wrapper is built on the first writeTo and kept in a field. Later
        // calls reuse it and its byte count.
        if (bufferedSink == null) {
            bufferedSink = new BufferedOutputStream(wrapSink(sink));
        }
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush；否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    private OutputStream wrapSink(final OutputStream sink) {
        return new OutputStream() {
            // Running count of bytes passed to the real sink. It reflects what the buffer has
            // pushed out, not what the body has written into the buffer.
            long bytesWritten = 0L;
            long totalLength = 0L;

            @Override
            public void write(int b) throws IOException {
                sink.write(b);
                updateProgress(1);
            }

            @Override
            public void write(byte[] b) throws IOException {
                sink.write(b);
                updateProgress(b.length);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                sink.write(b, off, len);
                updateProgress(len);
            }

            // totalLength is read from contentLength() on the first update, and read again while
            // it stays 0. Done is set when the count equals that length: a 3000-byte body flushed
            // as one chunk reports (3000, 3000, true).
            private void updateProgress(long result) {
                this.bytesWritten += result;
                if (this.totalLength == 0) {
                    this.totalLength = contentLength();
                }
                reporter.reportProgress(bytesWritten, totalLength, bytesWritten == totalLength);
            }
        };
    }

}
