/*
 * Wraps a response body so that reading it reports download progress to a
 * DownloadProgressReporter. source() puts a counting stream under a BufferedInputStream. Every
 * read or skip on the counting stream adds to a running total, which is reported against the
 * wrapped body's content length. Reaching end of stream marks the report as done.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final DownloadProgressReporter reporter;
    private BufferedInputStream bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressReporter reporter) {
        this.responseBody = responseBody;
        this.reporter = reporter;
    }

    @Override
    public String contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public InputStream source() {
        // The stream is built once and cached, so repeated source() calls share one stream and one
        // count. Because the buffer fills itself in chunks, reported progress can run ahead of
        // what the caller has consumed.
        if (bufferedSource == null) {
            bufferedSource = new BufferedInputStream(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private InputStream wrapSource(final InputStream source) {
        return new InputStream() {
            long bytesRead = 0L;

            @Override
            public int read() throws IOException {
                int result = source.read();
                updateProgress(1);
                return result;
            }

            @Override
            public int read(byte[] b) throws IOException {
                int result = source.read(b);
                updateProgress(result);
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int result = source.read(b, off, len);
                updateProgress(result);
                return result;
            }

            @Override
            public long skip(long byteCount) throws IOException {
                long result = source.skip(byteCount);
                updateProgress(result);
                return result;
            }

            private void updateProgress(long result) {
                // A result of -1 means end of stream: it adds nothing and sets done. For example,
                // after 10000 of 10000 bytes the next read returns -1 and reports (10000, 10000,
                // true). The content length is read from the wrapped body on each report.
                bytesRead += result == -1 ? 0 : result;
                reporter.reportProgress(bytesRead, responseBody.contentLength(), result == -1);
            }
        };

    }
}
