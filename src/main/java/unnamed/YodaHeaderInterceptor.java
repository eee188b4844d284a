/*
 * Removes the yoda headers from an outgoing request before passing it down the chain, and in dev
 * mode logs the raw response on the way back. If editing the headers throws anything, the
 * untouched request is sent instead.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于处理 yoda 的 header. 当请求中包含 ``` x-mapi-yoda-clear: true ``` 时需要清理掉 yodaReady、yodaVersion 和
 * x-mapi-yoda-clear header.
 */
class YodaHeaderInterceptor implements RxInterceptor {

  @Override
  public Observable<Response> intercept(RxInterceptor.Chain chain) {
    Request request = chain.request();

    try {
      HashMap<String, String> headers = request.headers();

      // Only the exact string "true" matches. Any other value, or a missing header, leaves the
      // request unchanged.
      if (headers != null && "true".equals(headers.get("x-mapi-yoda-clear"))) {
        headers.remove("yodaReady");
        headers.remove("yodaVersion");
        headers.remove("x-mapi-yoda-clear");
        request = request.newBuilder().headers(headers).build();
      }
    } catch (Throwable e) {
      MApiLog.logError("failed.clear.yoda.header",
          "[YODA-CLEAR] failed clear yoda header.", e, true);

      // Re-reading chain.request() drops any partly built request, so the call still proceeds
      // after a failure.
      request = chain.request();
    }

    // The anonymous Func1 can only capture an effectively final variable, hence this copy of the
    // possibly rebuilt request.
    final Request finalRequest = request;
    return chain.proceed(request).map(new Func1<Response, Response>() {
              @Override
              public Response call(Response response) {
                if (MapiConfig.getInstance().isDevMode()) {
                  MApiLog.logRequestProgress("收到原始请求结果", finalRequest, 0L);
                }
                return response;
              }
            });
  }
}
