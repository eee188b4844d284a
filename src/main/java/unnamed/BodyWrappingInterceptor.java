/*
 * Lets the request run down the chain, then returns a copy of the response whose body is wrapped
 * in a CachingResponseBody tied to the cache given at construction.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.IOException;

public class BodyWrappingInterceptor implements Interceptor2 {

    private final ResponseBodyCache cache;

    public BodyWrappingInterceptor(ResponseBodyCache cache) {
        this.cache = cache;
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        RawResponse httpResponse = chain.proceed(chain.request());
        return new RawResponse.Builder(httpResponse)
                .body3(new CachingResponseBody(httpResponse.body(), cache))
                .build();
    }
}
