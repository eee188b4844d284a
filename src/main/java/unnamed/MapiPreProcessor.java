/*
 * Request-side interceptor: each request is replaced by what the wrapped
 * MapiProcessors.Interceptor2 returns, while responses pass through untouched.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

/**
 * Mapi请求request前处理拦截器
 */
class MapiPreProcessor extends TimingInterceptor {

    private final MapiProcessors.Interceptor2 interceptor;

    public MapiPreProcessor(MapiProcessors.Interceptor2 interceptor) {
        super("Mapi Pre Process");
        this.interceptor = interceptor;
    }

    @NonNull
    @Override
    Request transformRequest(Request request) {
        // The result is declared @NonNull, so the wrapped interceptor must not return null.
        return interceptor.intercept(request);
    }

    @NonNull
    @Override
    Response transformResponse(Response response) {
        return response;
    }
}
