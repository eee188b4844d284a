/*
 * A retrofit Interceptor2 that does not itself proceed down the chain. It hands each request to a
 * single Transport and returns the transport's response, converted by RetrofitExchange.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.IOException;

class TransportInterceptor implements Interceptor2 {

    Transport transport;

    public TransportInterceptor(final Transport transport) {
        this.transport = transport;
    }

    @Override
    public RawResponse intercept(final Interceptor2.Chain chain) throws IOException {
        Request request = chain.request();
        RetrofitExchange exchange = new RetrofitExchange(request, chain);
        // Exceptions from the transport, including IOException, propagate to retrofit unchanged.
        return exchange.buildResponse(transport.process(exchange));
    }

}
