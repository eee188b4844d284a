/*
 * Tells NetworkMonitor that a request is starting, then passes it on. If the chain throws an
 * IOException, a SocketTimeoutException is recorded with recordEnd and any other I/O failure with
 * recordError, and the exception is rethrown. A successful response records nothing further here.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.eventlistener.NetworkMonitor;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class EventListenerInterceptor implements Interceptor2 {
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        try {
            NetworkMonitor.getInstance().recordStart();
            RawResponse rawResponse = chain.proceed(request);
            return rawResponse;
        } catch (IOException e) {
            if (e instanceof SocketTimeoutException) {
                NetworkMonitor.getInstance().recordEnd();
            } else {
                NetworkMonitor.getInstance().recordError();
            }
            throw e;
        }
    }
}
