package unnamed;

import com.sankuai.meituan.retrofit2.s;

import java.io.IOException;

/**
 * Wraps every response body in a CachingResponseBody that shares one cache.
 */
public class BodyWrappingInterceptor implements s {

    private final ResponseBodyCache cache;

    public BodyWrappingInterceptor(ResponseBodyCache cache) {
        this.cache = cache;
    }

    @Override
    public HttpResponse2 intercept(s.a chain) throws IOException {
        HttpResponse2 httpResponse = chain.a(chain.request());
        // The builder keeps the rest of the response and swaps only the body.
        return new HttpResponse2.Builder(httpResponse)
                .body3(new CachingResponseBody(httpResponse.body(), cache))
                .build();
    }
}
