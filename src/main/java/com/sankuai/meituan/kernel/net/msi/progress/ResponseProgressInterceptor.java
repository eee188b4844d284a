/*
 * Interceptor that lets the request through unchanged and then swaps the response body for a
 * ProgressResponseBody. Download progress is therefore reported only while later code reads that
 * body, not by the time this method returns.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.IOException;

public class ResponseProgressInterceptor implements Interceptor2 {
    private final DownloadProgressReporter reporter;

    public ResponseProgressInterceptor(DownloadProgressReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        Request requestWithInterceptor = chain.request();
        RawResponse response = chain.proceed(requestWithInterceptor);
        return new RawResponse.Builder(response)
                .setBody(new ProgressResponseBody(response.body(), reporter))
                .build();
    }

}
