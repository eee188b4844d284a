package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipRequestInterceptor implements NetworkInterceptor2 {
    public GzipRequestInterceptor() {
    }

    @Override
    public StubResponse intercept(NetworkInterceptor2.Chain chain) throws IOException {
        HttpRequest4 originalRequest = chain.request();
        if (originalRequest.getBody() != null && originalRequest.getHeader("Content-Encoding") == null) {
            HttpRequest4 compressedRequest = originalRequest.newBuilder().header("Content-Encoding", "gzip").body(this.gzipBody(originalRequest.getBody())).build();
            return chain.proceed(compressedRequest);
        } else {
            return chain.proceed(originalRequest);
        }
    }

    private BodyWriter gzipBody(final BodyWriter body) {
        return new BodyWriter() {
            @Override
            public void writeTo(OutputStream output) throws IOException {
                GZIPOutputStream gzipOutput = null;

                try {
                    gzipOutput = new GZIPOutputStream(output);
                    body.writeTo(gzipOutput);
                } finally {
                    if (gzipOutput != null) {
                        gzipOutput.close();
                    }

                }

            }

            @Override
            public long contentLength() {
                return -1L;
            }

            @Override
            public String contentType() {
                return body.contentType();
            }
        };
    }
}
