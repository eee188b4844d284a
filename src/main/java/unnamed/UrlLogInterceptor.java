/*
 * Network interceptor that logs each request's URL at debug level through MapLogger. It then
 * passes the unchanged request down the chain and returns the response.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public class UrlLogInterceptor implements Interceptor2 {
    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MapLogger.logDebug(request.url());
        return chain.proceed(request);
    }
}
