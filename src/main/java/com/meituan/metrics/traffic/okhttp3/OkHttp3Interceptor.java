/*
 * Measures each request and response passing through an OkHttp client. intercept reports the
 * request's method, headers and body size to a tracker built for the URL, then lets the chain
 * proceed. It then reports the status and headers, and returns the response with its body read
 * through the tracker's wrapped stream. onWrapper installs it as a network interceptor and passes
 * the same builder to two more interceptors.
 */
package com.meituan.metrics.traffic.okhttp3;

import com.meituan.metrics.traffic.TrafficManager;
import com.meituan.metrics.traffic.TrafficTracker;
import com.meituan.metrics.traffic.TrafficTrackerFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

/**
 * TrafficInterceptor
 */

public class OkHttp3Interceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        TrafficTracker trafficTracker = TrafficTrackerFactory.create(request.url().toString(), TrafficManager.getInstance());

        // request stat
        trafficTracker.trackRequest(request.method(), toMultimap(request.headers()));
        // A missing body is reported as 0. A present body whose length OkHttp cannot tell reports
        // -1.
        trafficTracker.trackRequestBodySize(request.body() == null ? 0 : request.body().contentLength());

        // response stat
        Response response = chain.proceed(request);
        ResponseBody original = response.body();
        trafficTracker.trackResponse(response.code(), response.message(), toMultimap(response.headers()));
        // The replacement body keeps the original content type and declared length, so callers see
        // the same metadata while their reads go through the stream the tracker returns.
        ResponseBody wrapperBody = ResponseBody.create(original.contentType(), original.contentLength(),
                Okio.buffer(Okio.source(trafficTracker.wrapResponseStream(original.byteStream()))));
        return response.newBuilder().body(wrapperBody).build();
    }

    /**
     * Null headers give an empty map. A name sent several times maps to one list holding all its
     * values, in the order names() yields them.
     */
    private Map<String, List<String>> toMultimap(final Headers headers) {
        final Map<String, List<String>> map = new LinkedHashMap<>();
        if (headers == null) {
            return map;
        }
        for (final String name : headers.names()) {
            map.put(name, headers.values(name));
        }
        return map;
    }

    public void onWrapper(Object builderObj) {
        if (builderObj instanceof OkHttpClient.Builder) {
            OkHttpClient.Builder okHttpClientBuilder = (OkHttpClient.Builder) builderObj;
            okHttpClientBuilder.addNetworkInterceptor(this);
            new OkHttp3RequestInterceptor().onWrapper(okHttpClientBuilder);
            new OkHttp3PrivacyInterceptor().onWrapper(okHttpClientBuilder);
        }
    }
}
