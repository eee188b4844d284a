/*
 * Wraps a pair of synchronous hooks, preProcess and postProcess, into an Rx interceptor so that
 * subclasses only transform values. intercept runs preProcess on the chain's request and sends the
 * result down the chain. It then maps each emitted response through postProcess. Either hook may
 * return null, in which case a warning is logged and the value from before the hook is kept, so
 * the next step never receives null from a hook. In dev mode the time each hook took is logged in
 * nanoseconds against the request as originally received.
 */
package com.dianping.dataservice.mapi.interceptors;

import android.os.SystemClock;

import unnamed.MApiLog;
import unnamed.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;
import rx.functions.Func1;

abstract class AbstractProcessInterceptor implements RxInterceptor {
    /**
     * Label put in front of every progress and warning message so the log shows which subclass
     * produced it.
     */
    private final String name;

    public AbstractProcessInterceptor(String name) {
        this.name = name;
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        Request originalRequest = chain.request();
        Request request = originalRequest;
        long elapsed;
        long start = SystemClock.elapsedRealtimeNanos();
        request = preProcess(request);
        if (MapiConfig.getInstance().isDevMode()) {
            elapsed = SystemClock.elapsedRealtimeNanos() - start;
            if (MapiConfig.getInstance().isDevMode()) {
                MApiLog.logRequestProgress(name + ": 请求处理完毕", originalRequest, elapsed);
            }
        }
        if (request == null) {
            MApiLog.logWarning(name + ": 返回的 Request 对象为空，请检查拦截器实现", true);
            request = originalRequest;
        }
        return chain.proceed(request)
                .map(new Func1<Response, Response>() {
                    @Override
                    public Response call(Response response) {
                        // Timing is done per emitted response inside map, so it measures only
                        // postProcess and not the network call itself.
                        long start = SystemClock.elapsedRealtimeNanos();
                        Response resp = postProcess(response);
                        if (MapiConfig.getInstance().isDevMode()) {
                            long elapsed = SystemClock.elapsedRealtimeNanos() - start;
                            if (MapiConfig.getInstance().isDevMode()) {
                                MApiLog.logRequestProgress(name + ": 结果处理完毕", originalRequest, elapsed);
                            }
                        }
                        if (resp == null) {
                            MApiLog.logWarning(name + ": 返回的 Response 对象为空，请检查拦截器实现", true);
                        } else {
                            response = resp;
                        }
                        return response;
                    }
                });
    }

    abstract Request preProcess(Request request);

    abstract Response postProcess(Response response);
}
