/*
 * Wraps an OkHttp RequestBody to report upload progress. contentType and contentLength delegate to
 * the wrapped body. writeTo sends the delegate's bytes through a counting stream that, after each
 * write, calls the TimeRangeListener with the bytes so far, the total, and whether the two are
 * equal.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody2 extends RequestBody {

    private final RequestBody delegate;
    private final TimeRangeListener listener;
    private long cachedLength = 0;

    public ProgressRequestBody2(RequestBody delegate, TimeRangeListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // Zero marks "not fetched yet", so a zero-length delegate is asked again on every call.
        if (cachedLength == 0) {
            cachedLength = delegate.contentLength();
        }
        return cachedLength;
    }

    private Sink createCountingSink(final BufferedSink sink) {
        return Okio.sink(new CountingOutputStream3(sink.outputStream()) {

            private void reportProgress() throws IOException {
                long progress = getCount();
                long total = contentLength();
                // If the delegate reports -1 for an unknown length, the done flag never becomes
                // true.
                listener.onTimeRangeChanged(progress, total, progress == total);
            }

            @Override
            public void write(int b) throws IOException {
                super.write(b);
                reportProgress();
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                super.write(b, off, len);
                reportProgress();
            }
        });
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(createCountingSink(sink));
        // caches the length before writing
        contentLength();
        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting stream before writeTo
        // returns, so the final report is made.
        bufferedSink.flush();
    }

}
