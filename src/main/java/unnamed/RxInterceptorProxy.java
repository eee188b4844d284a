/*
 * Forwards each request to the interceptor registered under interceptorName in
 * NetworkInterceptors, looked up anew for every request. When none is registered, the request
 * proceeds unchanged down the chain.
 */
package unnamed;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

class RxInterceptorProxy implements RxInterceptor {
    private final String interceptorName;

    public RxInterceptorProxy(String interceptorName) {
        this.interceptorName = interceptorName;
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        RxInterceptor interceptor = this.resolveInterceptor();
        return interceptor != null? interceptor.intercept(chain) : chain.proceed(chain.request());
    }

    private RxInterceptor resolveInterceptor() {
        return NetworkInterceptors.getInstance().getInterceptorByName(this.interceptorName);
    }
}
