package com.sankuai.meituan.mapfoundation.starship;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.v;

import java.io.IOException;

class TransportInterceptor implements v {

    Transport transport;

    public TransportInterceptor(final Transport transport) {
        this.transport = transport;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(final v.a chain) throws IOException {
        Request request = chain.L_();
        RetrofitExchange exchange = new RetrofitExchange(request, chain);
        // The exchange is built before process so the transport can read the request snapshot.
        return exchange.buildResponse(transport.process(exchange));
    }

}
