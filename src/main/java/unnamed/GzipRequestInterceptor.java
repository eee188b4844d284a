/*
 * Compresses outgoing request bodies with gzip. A request that has a body and no Content-Encoding
 * header is rebuilt with Content-Encoding gzip and a wrapping body that streams the original
 * through a GZIPOutputStream. All other requests go on unchanged.
 */
package unnamed;

import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipRequestInterceptor implements Interceptor2 {
    public GzipRequestInterceptor() {
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        Request2 originalRequest = chain.request();
        // A request that already carries a Content-Encoding header is not compressed again, and a
        // request without a body has nothing to compress.
        if (originalRequest.body() != null && originalRequest.header("Content-Encoding") == null) {
            Request2 compressedRequest = originalRequest.newBuilder().header("Content-Encoding", "gzip").body(this.gzipBody(originalRequest.body())).build();
            return chain.proceed(compressedRequest);
        } else {
            return chain.proceed(originalRequest);
        }
    }

    private RequestBody2 gzipBody(final RequestBody2 body) {
        return new RequestBody2() {
            @Override
            public void writeTo(OutputStream output) throws IOException {
                GZIPOutputStream gzipOutput = null;

                try {
                    gzipOutput = new GZIPOutputStream(output);
                    // The original body writes into the gzip stream, so compression happens while
                    // the request is being sent.
                    body.writeTo(gzipOutput);
                } finally {
                    if (gzipOutput != null) {
                        // Closing the gzip stream writes the gzip trailer, and it also closes the
                        // underlying output stream.
                        gzipOutput.close();
                    }

                }

            }

            @Override
            public long contentLength() {
                // -1 marks the length as unknown, because the compressed size exists only after
                // the body has been written.
                return -1L;
            }

            @Override
            public String contentType() {
                return body.contentType();
            }
        };
    }
}
