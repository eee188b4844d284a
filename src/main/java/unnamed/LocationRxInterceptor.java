package unnamed;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

/**
 * The interceptor of the locator's network service: hands each request on unchanged.
 */
public class LocationRxInterceptor implements RxInterceptor {

    @Override
    public Observable<Response> intercept(Chain chain) {
        return chain.proceed(chain.request());
    }
}
