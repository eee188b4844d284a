/*
 * Network interceptor that passes each request's URL to RequestUrlRecorder before forwarding the
 * request unchanged.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

public class RequestUrlInterceptor implements RxInterceptor {

    @Override
    public Observable<Response> intercept(Chain chain) {
        Request request = chain.request(); //获取 request
        RequestUrlRecorder.record(request.url());
        return chain.proceed(request);
    }
}
