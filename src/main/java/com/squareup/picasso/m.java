/*
 * Wraps a downloaded InputStream so that each read reports the cumulative byte count to a progress
 * tracker and, while the progressive listener allows it, passes the read buffer to a shared
 * decoder whose result goes to that listener. An empty URL or any failure while wrapping returns
 * the original stream unchanged.
 */
package com.squareup.picasso;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class m implements l {

    private static com.squareup.picasso.progressive.b a = new com.squareup.picasso.progressive.b();

    @Override
    public InputStream a(String url, long totalLength, InputStream inputStream) {
        // TextUtils.isEmpty is true for null too, so a missing URL also skips progress tracking.
        if (TextUtils.isEmpty(url)) {
            return inputStream;
        }
        try {
            Source source = Okio.source(inputStream);
            source = a(source, url, totalLength);
            return Okio.buffer(source).inputStream();
        } catch (Throwable t) {
            return inputStream;
        }
    }

    // Wraps the source so that reads report progress and feed the progressive decoder.
    private Source a(Source source, final String url, final long totalLength) {
        final com.squareup.picasso.progressive.e progressiveListener =
                new com.squareup.picasso.progressive.e(url, totalLength);
        final ac.c tracker = ac.a();
        // Reports zero bytes before the first read.
        tracker.a(url, 0, totalLength, false);
        ForwardingSource forwardingSource = new ForwardingSource(source) {
            // Running total of bytes read: reads of 4096 and then 2048 report 4096 and then 6144.
            long a = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                boolean naturalFinished = (bytesRead == -1);
                // End of stream (-1) adds nothing, so the last report repeats the total with the
                // finished flag set.
                a += bytesRead == -1 ? 0 : bytesRead;
                tracker.a(url, a, totalLength, naturalFinished);

                if (progressiveListener != null && progressiveListener.c()) {
                    com.squareup.picasso.progressive.j bitmapContainer = null;
                    try {
                        // The decoder is a static field, so every instance and every download
                        // shares it.
                        bitmapContainer = m.a.a(sink);
                    } catch (OutOfMemoryError e) {
                        // After an OutOfMemoryError, b() is called on the listener and the decode
                        // is retried once; a second OutOfMemoryError propagates out of read.
                        progressiveListener.b();
                        bitmapContainer = m.a.a(sink);
                    }

                    if (progressiveListener != null && bitmapContainer != null) {
                        progressiveListener.a(bitmapContainer);
                    }
                }

                return bytesRead;
            }
        };
        return forwardingSource;
    }
}
