/*
 * Wraps an OkHttp ResponseBody so that every read through its source reports three things to a
 * TimeRangeListener: the running byte count, the total length and whether the stream has ended.
 * Content length and type come straight from the wrapped body.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final TimeRangeListener listener;

    @Nullable
    private BufferedSource cachedSource;

    private long bytesRead;

    public ProgressResponseBody(ResponseBody responseBody, TimeRangeListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
        bytesRead = 0;
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and reused, so bytes are counted on a single stream and
        // later calls return the same buffered source.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadThisRange = super.read(sink, byteCount);
                // A result of -1 marks end of stream and adds nothing; the listener is still
                // called, with the done flag true.
                bytesRead += (bytesReadThisRange == -1) ? 0 : bytesReadThisRange;
                // contentLength can be -1 when the wrapped body does not know its size.
                listener.onTimeRangeChanged(bytesRead, responseBody.contentLength(), bytesReadThisRange == -1);
                return bytesReadThisRange;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    public long getBytesRead() {
        return bytesRead;
    }
}
