package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawCall;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

/**
 * Passes a request through the interceptors in order; after the last one, the call factory sends
 * it.
 */
final class RealInterceptorChain2 implements Interceptor2.Chain {
    private final List<Interceptor2> interceptors;
    private final int index;
    private final Request2 request;
    private final RawCall.CallFactory callFactory;
    private final HttpCall2<?> call;

    RealInterceptorChain2(List<Interceptor2> interceptors, int index, Request2 request,
                          RawCall.CallFactory callFactory, HttpCall2<?> call) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callFactory = callFactory;
        this.call = call;
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public RawResponse proceed(Request2 request) throws IOException {
        if (index < interceptors.size()) {
            RealInterceptorChain2 next = new RealInterceptorChain2(interceptors, index + 1, request, callFactory, call);
            RawResponse response = interceptors.get(index).intercept(next);
            if (response == null) {
                throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
            }
            return response;
        }
        RawCall rawCall = callFactory.create(request);
        if (rawCall == null) {
            throw new NullPointerException("Call.Factory returned null.");
        }
        return call.execute(rawCall);
    }
}
