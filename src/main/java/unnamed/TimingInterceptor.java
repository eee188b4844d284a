/*
 * Base RxInterceptor that lets a subclass rewrite each outgoing request and its response, and in
 * dev mode logs how long each rewrite took. intercept transforms the request, sends the result
 * down the chain, then maps the response through transformResponse. If either transform returns
 * null, a warning is logged and the untransformed object is used, so the chain keeps going.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;
import rx.functions.Func1;

abstract class TimingInterceptor implements RxInterceptor {

    private final String tag;

    /**
     * @param tag 日志前缀
     */
    public TimingInterceptor(String tag) {
        this.tag = tag;
    }

    @NonNull
    abstract Request transformRequest(Request request);

    @NonNull
    abstract Response transformResponse(Response response);

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        final Request request = chain.request();
        // elapsedRealtimeNanos is monotonic, so wall-clock changes do not affect the timing. Only
        // the transform is timed, not the network call.
        long startNanos = SystemClock.elapsedRealtimeNanos();
        Request outRequest = transformRequest(request);
        if (MapiConfig.getInstance().isDevMode()) {
            long elapsedNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
            if (MapiConfig.getInstance().isDevMode()) {
                MApiLog.logRequestProgress(tag + ": 请求处理完毕", request, elapsedNanos);
            }
        }
        // Falling back to the incoming request means chain.proceed never receives null.
        if (outRequest == null) {
            MApiLog.logWarning(tag + ": 返回的 Request 对象为空，请检查拦截器实现", true);
            outRequest = request;
        }
        return chain.proceed(outRequest)
                .map(new Func1<Response, Response>() {
                    @Override
                    public Response call(Response response) {
                        long startNanos = SystemClock.elapsedRealtimeNanos();
                        Response outResponse = transformResponse(response);
                        if (MapiConfig.getInstance().isDevMode()) {
                            long elapsedNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
                            if (MapiConfig.getInstance().isDevMode()) {
                                // This logs against the original request, not the transformed one.
                                MApiLog.logRequestProgress(tag + ": 结果处理完毕", request, elapsedNanos);
                            }
                        }
                        // On null, the untransformed response passes downstream unchanged.
                        if (outResponse == null) {
                            MApiLog.logWarning(tag + ": 返回的 Response 对象为空，请检查拦截器实现", true);
                        } else {
                            response = outResponse;
                        }
                        return response;
                    }
                });
    }
}
