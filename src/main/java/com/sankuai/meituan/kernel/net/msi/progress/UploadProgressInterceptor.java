package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.v;

import java.io.IOException;

/**
 * Replaces the request body with one that reports upload progress while it is being written.
 */
public class UploadProgressInterceptor implements v {

    private final UploadProgressReporter reporter;

    public UploadProgressInterceptor(UploadProgressReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(v.a chain) throws IOException {
        Request originalRequest = chain.L_();

        // Insert a progress-reporting body in place of the original one.
        Request withProgressUpdates = originalRequest.newBuilder()
                .method("POST")
                .body(new ProgressRequestBody(originalRequest.body(), reporter))
                .build();
        // The request sent on is always POST, whatever method the original used.
        return chain.a(withProgressUpdates);
    }

}
