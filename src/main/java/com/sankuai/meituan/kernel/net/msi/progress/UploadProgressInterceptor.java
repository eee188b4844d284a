/*
 * Interceptor that rebuilds each request with its body wrapped in a ProgressRequestBody, so upload
 * progress is reported while the body is written to the network.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.IOException;

public class UploadProgressInterceptor implements Interceptor2 {

    private final UploadProgressReporter reporter;

    public UploadProgressInterceptor(UploadProgressReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Insert a progress-reporting body in place of the original one.
        Request withProgressUpdates = originalRequest.newBuilder()
                .method("POST")
                .body(new ProgressRequestBody(originalRequest.body(), reporter))
                .build();
        // The rebuilt request also has its method set to POST, so any request passing through here
        // is sent as POST whatever method it had before.
        return chain.proceed(withProgressUpdates);
    }

}
