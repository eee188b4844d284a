package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.v;

import java.io.IOException;

public class RequestLogInterceptor implements v {
    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(v.a chain) throws IOException {
        Request request = chain.L_();
        // Logs the request URL at debug level, then passes the same request object on to the
        // chain.
        LogUtil2.debug(request.url());
        return chain.a(request);
    }
}
