package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.v;

import java.io.IOException;

/**
 * Wraps each response body so that reading it reports download progress through the reporter given
 * here.
 */
public class ResponseProgressInterceptor implements v {
    private final DownloadProgressReporter reporter;

    public ResponseProgressInterceptor(DownloadProgressReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(v.a chain) throws IOException {
        Request requestWithInterceptor = chain.L_();
        com.sankuai.meituan.retrofit2.raw.b response = chain.a(requestWithInterceptor);
        // Only the body is replaced. Progress events start only when the caller consumes the
        // wrapped stream, not when the response arrives.
        return new com.sankuai.meituan.retrofit2.raw.b.a(response)
                .a(new ProgressResponseBody(response.body(), reporter))
                .a();
    }

}
