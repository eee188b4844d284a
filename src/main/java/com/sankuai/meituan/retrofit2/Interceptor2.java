package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Observes, changes or short-cuts the requests of a Retrofit instance on their way to the
 * transport, and their responses on the way back.
 */
public interface Interceptor2 {

    /**
     * Handles one request: usually changes it and hands it on with {@link Chain#proceed}.
     */
    RawResponse intercept(Chain chain) throws IOException;

    /**
     * The rest of the interceptors and the transport, as seen by one interceptor.
     */
    interface Chain {

        /**
         * The request as it reaches this interceptor.
         */
        Request request();

        /**
         * Hands the request to the next interceptor (or the transport) and returns its response.
         */
        RawResponse proceed(Request request) throws IOException;
    }
}
