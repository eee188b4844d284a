/*
 * An interceptor that passes each valid request to the next interceptor and wraps the callback so
 * failures can be retried and responses redirected. On an error it repeats the same request while
 * request.canRetry() allows it. On a result it follows needsRedirect, or rebuilds a retry request
 * when redirectHandler holds a non-empty redirect URL, and otherwise hands the response to the
 * caller. Every follow-up request goes back through proceed, so it is validated and wrapped again.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 描述: 错误重试重定向拦截器
 */

public class RetryRedirectInterceptor implements Interceptor2 {

    private final RedirectHandler redirectHandler = new RedirectHandler();
    private Interceptor2 nextInterceptor;
    private ResultCallback24 retryCallback;

    public void proceed(final Request4 request, final ResultCallback24 callback, final RequestOptions options) {
        // setNextInterceptor must be called first; without a next interceptor the call returns
        // without invoking callback.
        if (nextInterceptor != null) {
            retryCallback = new ResultCallback24() {

                @Override
                public void onError(RequestError err) {
                    if (request.canRetry()) {
                        CmccLogger.logError("RetryAndRedirectInterceptor", "retry: " + request.getUrl());
                        proceed(request, callback, options);
                    } else {
                        callback.onError(err);
                    }
                }

                @Override
                public void onResult(Response2 response) {
                    if (response.needsRedirect()) {
                        Request4 nextReq = redirectHandler.buildRedirectRequest(request, response, options);
                        proceed(nextReq, callback, options);
                    } else {
                        if (!TextUtils.isEmpty(redirectHandler.getRedirectUrl())) {
                            Request4 nextReq = redirectHandler.buildRetryRequest(request, response, options);
                            proceed(nextReq, callback, options);
                        } else {
                            callback.onResult(response);
                        }
                    }
                }
            };
            if (request.isValid()) {
                nextInterceptor.intercept(request, retryCallback, options);
            } else {
                // An invalid request fails at once with error code 200025 and never reaches the
                // next interceptor.
                callback.onError(RequestError.create(200025));
            }
        }
    }

    @Override
    public void intercept(Request4 request, ResultCallback24 callback, RequestOptions options) {
        proceed(request, callback, options);
    }

    public void setNextInterceptor(Interceptor2 nextInterceptor) {
        this.nextInterceptor = nextInterceptor;
    }
}
