/*
 * When a request carries the header x-mapi-yoda-clear with the exact value true, removes that flag
 * and the yodaReady and yodaVersion headers before sending; otherwise the request is sent as is.
 * In dev mode each response is logged against the request that was actually sent.
 */
package com.dianping.dataservice.mapi.interceptors;

import unnamed.MApiLog;
import unnamed.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

class YodaHeaderClearInterceptor implements RxInterceptor {
    @Override
    public Observable<Response> intercept(final Chain chain) {
        Request original = chain.request();
        Request request;
        try {
            // The removals act on the map returned by headers(), which is then set on a rebuilt
            // request.
            HashMap<String, String> headers = original.headers();
            if (headers != null && "true".equals(headers.get("x-mapi-yoda-clear"))) {
                headers.remove("yodaReady");
                headers.remove("yodaVersion");
                headers.remove("x-mapi-yoda-clear");
                request = original.newBuilder().headers(headers).build();
            } else {
                request = original;
            }
        } catch (Throwable e) {
            // Any failure while reading headers or rebuilding the request falls back to the
            // unmodified request, so the call still goes out.
            MApiLog.logError("failed.clear.yoda.header", "[YODA-CLEAR] failed clear yoda header.", e, true);
            request = chain.request();
        }
        final Request original0 = request;
        return chain.proceed(request).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {
                if (MapiConfig.getInstance().isDevMode()) {
                    MApiLog.logRequestProgress("收到原始请求结果", original0, 0);
                }
                return response;
            }
        });
    }
}
