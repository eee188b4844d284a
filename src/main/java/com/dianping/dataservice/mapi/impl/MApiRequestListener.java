/*
 * Receives the callbacks for one network Request and relays them to the caller's RequestHandler,
 * keyed to the original MapiRequestInfo. Start and progress reach the handler only when it is a
 * FullRequestHandler. Finish and failure first convert the Response into a MapiResponse. A failure
 * goes to this request's own error interceptor, then to the registered error handlers, and reaches
 * the handler only if none claims it. Both finish and failure remove the request from the shared
 * pending map, and with tracing on each step is timed and logged.
 */
package com.dianping.dataservice.mapi.impl;

import android.os.SystemClock;

import com.dianping.dataservice.FullRequestHandler;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.http.HttpRequestInfo;
import com.dianping.dataservice.mapi.MapiRequestInfo;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.interceptors.InterceptorRegistry;
import com.dianping.dataservice.mapi.utils.MApiConfig;
import com.dianping.dataservice.mapi.utils.MApiLogger;
import com.dianping.dataservice.mapi.utils.ResponseConverter;
import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.FullRequestCallback;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Request callback handler
 */
class MApiRequestListener implements FullRequestCallback {
  final Request request;
  private final MapiRequestInfo mapiRequest;
  private final RequestHandler<MapiRequestInfo, MapiResponse> handler;
  /**
   * Shared with the service; this listener removes its own entry when the call finishes or fails.
   */
  protected final ConcurrentHashMap<HttpRequestInfo, MApiRequestListener> pendingRequests;
  private final InterceptorRegistry.ErrorHandler interceptor;
  private final DefaultMApiService service;

  public MApiRequestListener(
          MapiRequestInfo mapiRequest, Request request,
          RequestHandler<MapiRequestInfo, MapiResponse> handler,
          ConcurrentHashMap<HttpRequestInfo, MApiRequestListener> pendingRequests,
          DefaultMApiService service,
          InterceptorRegistry.ErrorHandler interceptor
  ) {
    this.mapiRequest = mapiRequest;
    this.request = request;
    this.handler = handler;
    this.pendingRequests = pendingRequests;
    this.service = service;
    this.interceptor = interceptor;
  }

  @Override
  public void onRequestStart(Request request) {
    long execStart = SystemClock.elapsedRealtimeNanos();
    if (handler instanceof FullRequestHandler) {
      ((FullRequestHandler) handler).onRequestStart(mapiRequest);
    }
    if (MApiConfig.getInstance().isTraceEnabled()) {
      long duration = SystemClock.elapsedRealtimeNanos() - execStart;
      MApiLogger.traceStep("执行OnStart回调", request, duration);
    }
  }

  @Override
  public void onRequestProgress(Request request, int curr, int total) {
    long execStart = SystemClock.elapsedRealtimeNanos();
    if (handler instanceof FullRequestHandler) {
      ((FullRequestHandler) handler).onRequestProgress(mapiRequest, curr, total);
    }

    if (MApiConfig.getInstance().isTraceEnabled()) {
      long duration = SystemClock.elapsedRealtimeNanos() - execStart;
      // Multiplying by 100f makes the division floating point, so 1 of 3 gives about 33.3 rather
      // than a truncated 33.
      MApiLogger.traceStep("请求进度(" + MApiLogger.formatPercent((curr * 100f) / total) + "%)", request, duration);
    }
  }

  @Override
  public void onRequestFinish(Request request, Response response) {
    long execStart = SystemClock.elapsedRealtimeNanos();
    // A 401 status never reaches the handler, on finish or failure alike, though the request still
    // leaves the pending map below.
    if (response.statusCode() != 401) {
      if (handler != null) {
        final MapiResponse mapiResponse = ResponseConverter.toMapiResponse(response);
        if (MApiConfig.getInstance().isTraceEnabled()) {
          MApiLogger.traceStep("成功结果完成转换", request, SystemClock.elapsedRealtimeNanos() - execStart);
        }
        handler.onRequestFinish(mapiRequest, mapiResponse);
      } else {
        Logan.w("mapi handler is null --> url: " + mapiRequest.url(), 3);
      }
    }

    // Removal comes after the handler callback, so the entry stays in the map while the handler
    // runs; it also happens when the handler was skipped.
    pendingRequests.remove(mapiRequest);
    if (MApiConfig.getInstance().isTraceEnabled()) {
      MApiLogger.traceFinish("Success", request);
    }
  }

  @Override
  public void onRequestFailed(Request request, Response response) {
    long execStart = SystemClock.elapsedRealtimeNanos();
    if (response.statusCode() != 401) {
      if (handler != null) {
        final MapiResponse mapiResponse = ResponseConverter.toMapiResponse(response);
        if (MApiConfig.getInstance().isTraceEnabled()) {
          MApiLogger.traceStep("失败结果完成转换", request, SystemClock.elapsedRealtimeNanos() - execStart);
        }
        // The interceptor given to the constructor is asked first. If it declines, the registry's
        // error handlers are tried in order, skipping null entries and stopping at the first that
        // returns true. The handler is told of the failure only when every one declines.
        boolean handled = interceptor.handleError(service, mapiRequest, handler, mapiResponse);
        if (!handled) {
          List<InterceptorRegistry.ErrorHandler> handlers = InterceptorRegistry.getInstance().getErrorHandlers();
          for (int i = 0; i < handlers.size(); i++) {
            InterceptorRegistry.ErrorHandler eh = handlers.get(i);
            if (eh == null) {
              continue;
            }
            if (eh.handleError(service, mapiRequest, handler, mapiResponse)) {
              handled = true;
              break;
            }
          }
        }
        if (!handled) {
          handler.onRequestFailed(mapiRequest, mapiResponse);
        }
      } else {
        Logan.w("mapi handler is null --> url: " + mapiRequest.url(), 3);
      }
    }

    pendingRequests.remove(mapiRequest);
    if (MApiConfig.getInstance().isTraceEnabled()) {
      MApiLogger.traceFinish("Failed", request);
    }
  }
}
