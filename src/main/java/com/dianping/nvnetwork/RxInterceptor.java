package com.dianping.nvnetwork;

import rx.Observable;

/**
 * A step of the network service's interceptor chain: it may change the request, hand it on and
 * change the response on its way back.
 */
public interface RxInterceptor {

    /**
     * Handles the chain's request, normally by returning {@code chain.proceed(request)}.
     */
    Observable<Response> intercept(Chain chain);

    /**
     * The rest of the interceptor chain as one interceptor sees it.
     */
    interface Chain {

        /** Returns the request as it reached this interceptor. */
        Request request();

        /** Hands {@code request} to the next interceptor and returns its response. */
        Observable<Response> proceed(Request request);
    }
}
