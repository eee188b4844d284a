/*
 * Bridges network callbacks for one request back to the caller's ResultCallback. Start and
 * progress events reach the handler only if it is a ProgressResultCallback. Success and failure
 * responses are converted with NetworkRequests.toResult before delivery, and failures first pass
 * through the request's own FailureFilter and then the global filters. However the request ends,
 * its entry is dropped from the shared pendingHandlers map, and dev mode adds timing logs.
 */
package com.dianping.dataservice.mapi.impl;

import android.os.SystemClock;

import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ProgressResultCallback;
import unnamed.MApiLog;
import unnamed.FullRequestCallback;
import unnamed.MapiConfig;
import unnamed.NetworkInterceptors;
import unnamed.ResultCallback;
import unnamed.NetworkRequests;
import unnamed.StreamSource;
import unnamed.MessageHolder;
import unnamed.RequestSpec;

class MApiCallbackHandler implements FullRequestCallback {

    final Request request;
    /**
     * Shared with the creating service; this handler removes its own entry once the request
     * finishes, whether it succeeded or failed.
     */
    protected final ConcurrentHashMap<RequestSpec, MApiCallbackHandler> pendingHandlers;

    private final DefaultMApiService service;
    private final NetworkInterceptors.FailureFilter interceptor;
    private final StreamSource mapiRequest;
    private final ResultCallback<StreamSource, MessageHolder> handler;

    /**
     *  构造 MApi 回调拦截
     *
     * @param pendingHandlers  正在等待的 Handler
     */
    public MApiCallbackHandler(
            final StreamSource mapiRequest,
            final Request request,
            final ResultCallback<StreamSource, MessageHolder> handler,
            final ConcurrentHashMap<RequestSpec, MApiCallbackHandler> pendingHandlers,
            final DefaultMApiService service,
            final NetworkInterceptors.FailureFilter interceptor) {
        this.mapiRequest = mapiRequest;
        this.request = request;
        this.handler = handler;
        this.pendingHandlers = pendingHandlers;
        this.service = service;
        this.interceptor = interceptor;
    }

    @Override
    public void onProgress(final Request request, final int progress, final int total) {
        // Taken before the callback so the dev log reports how long the progress dispatch took.
        long startTime = SystemClock.elapsedRealtimeNanos();
        if (handler instanceof ProgressResultCallback) {
            ((ProgressResultCallback) handler).onProgress(mapiRequest, progress, total);
        }
        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestProgress("请求进度(" + MApiLog.formatFloat(progress * 100F / total) + "%)",
                    request, SystemClock.elapsedRealtimeNanos() - startTime);
        }
    }

    @Override
    public void onSuccess(final Request request, final Response response) {
        long startTime = SystemClock.elapsedRealtimeNanos();

        /* 状态码 401 的结果不回调 handler */
        int statusCode = response.statusCode();
        // A 401 response skips both conversion and the handler, but the cleanup and end log below
        // still run.
        if (statusCode != 401) {
            if (handler != null) {
                MessageHolder msg = NetworkRequests.toResult(response);
                if (MapiConfig.getInstance().isDevMode()) {
                    MApiLog.logRequestProgress("成功结果完成转换", request, SystemClock.elapsedRealtimeNanos() - startTime);
                }
                handler.onFinish(mapiRequest, msg);
            } else {
                // Without a handler the result is dropped and only a warning with the URL is
                // logged.
                Logan.w("mapi handler is null --> url: " + mapiRequest.url(), 3);
            }
        }

        // Done after the handler returns, so the request still counts as pending while onFinish
        // runs.
        pendingHandlers.remove(this.mapiRequest);

        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestEnd("Success", request);
        }
    }

    @Override
    public void onFailure(final Request request, final Response response) {
        long startTime = SystemClock.elapsedRealtimeNanos();

        /* 状态码 401 的结果不回调 handler */
        int statusCode = response.statusCode();
        if (statusCode != 401) {
            if (handler != null) {
                MessageHolder msg = NetworkRequests.toResult(response);
                if (MapiConfig.getInstance().isDevMode()) {
                    MApiLog.logRequestProgress("失败结果完成转换", request, SystemClock.elapsedRealtimeNanos() - startTime);
                }

                /* 先交给拦截器处理，都未处理时再回调失败 */
                boolean filerHandled = interceptor.accept(service, mapiRequest, handler, msg);
                if (!filerHandled) {
                    List<NetworkInterceptors.FailureFilter> filters = NetworkInterceptors.getInstance().getFilters();
                    // Global filters are tried in list order, and the first one that returns true
                    // stops the loop; null entries are skipped. For example, with filters [A, B]
                    // where A accepts, B never sees the message.
                    for (int i = 0; i < filters.size(); i++) {
                        NetworkInterceptors.FailureFilter filter = filters.get(i);
                        if (filter != null && filter.accept(service, mapiRequest, handler, msg)) {
                            filerHandled = true;
                            break;
                        }
                    }
                    if (!filerHandled) {
                        // Reached only when no filter handled the message, so onFailed fires at
                        // most once per response.
                        handler.onFailed(mapiRequest, msg);
                    }
                }
            } else {
                Logan.w("mapi handler is null --> url: " + mapiRequest.url(), 3);
            }
        }

        // Cleanup happens even for a 401 or when a filter consumed the failure.
        pendingHandlers.remove(this.mapiRequest);

        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestEnd("Failed", request);
        }
    }

    @Override
    public void onStart(final Request request) {
        long startTime = SystemClock.elapsedRealtimeNanos();
        if (handler instanceof ProgressResultCallback) {
            ((ProgressResultCallback) handler).onStart(mapiRequest);
        }
        if (MapiConfig.getInstance().isDevMode()) {
            MApiLog.logRequestProgress("执行OnStart回调", request, SystemClock.elapsedRealtimeNanos() - startTime);
        }
    }

}
