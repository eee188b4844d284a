/*
 * Wraps a request body so that every byte it writes passes through a counting stream. After each
 * write that reaches the counter, the listener receives bytes written so far, the total length and
 * a done flag. Length and content type come straight from the wrapped body.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ProgressRequestBody implements RequestBody {

    private final RequestBody body;
    private BufferedOutputStream bufferedSink;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream wrappedSink) throws IOException {
        // The buffered stream is made on the first writeTo and stays tied to that call's sink and
        // counter for the life of this object.
        if (bufferedSink == null) {
            bufferedSink = new BufferedOutputStream(wrapWithProgress(wrappedSink));
        }
        body.writeTo(bufferedSink);
        // Flushing pushes the buffered tail through the counter; without it the final bytes, and
        // the done callback, could stay in the buffer.
        bufferedSink.flush();
    }

    private OutputStream wrapWithProgress(final OutputStream wrapped) {
        return new OutputStream() {

            long bytesWritten = 0;
            long totalLength = 0;

            private void addProgress(long size) {
                bytesWritten += size;
                // The total is fetched on the first progress call and cached; while it is 0, it is
                // fetched again each time.
                if (totalLength == 0) {
                    totalLength = contentLength();
                }
                // Callbacks come per buffered chunk, which is up to 8192 bytes by
                // BufferedOutputStream's default, not per byte. done is true only when the count
                // matches exactly, for example 4096 of 4096.
                listener.onProgress(bytesWritten, totalLength, bytesWritten == totalLength);
            }

            @Override
            public void write(int oneByte) throws IOException {
                wrapped.write(oneByte);
                addProgress(1);
            }

            @Override
            public void write(byte[] buffer) throws IOException {
                wrapped.write(buffer);
                addProgress(buffer.length);
            }

            @Override
            public void write(byte[] buffer, int offset, int count) throws IOException {
                wrapped.write(buffer, offset, count);
                addProgress(count);
            }
        };
    }


    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public String contentType() {
        return body.contentType();
    }
}
