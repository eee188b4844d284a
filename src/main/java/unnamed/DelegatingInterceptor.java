/*
 * OkHttp interceptor that forwards each call to whatever interceptor InterceptorHolder currently
 * holds, or lets the request proceed unchanged when it holds none.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DelegatingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (InterceptorHolder.getInterceptor() != null) {
            return InterceptorHolder.getInterceptor().intercept(chain);
        }
        return chain.proceed(chain.request());
    }
}
