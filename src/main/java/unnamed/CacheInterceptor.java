/*
 * Passes each request down the chain, then gives the response (wrapped as JsonHttpResponse2) and
 * the request (wrapped as RequestDataAdapter) to one shared DowngradeInterceptor. That
 * interceptor's result replaces the response when it is non-null.
 */
package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class CacheInterceptor implements NetworkInterceptor2 {
    @NotNull
    private final DowngradeInterceptor<StubResponse, JSONObject> cache = new DowngradeInterceptor<>();

    @Nullable
    @Override
    public StubResponse intercept(@Nullable Chain chain) throws IOException {
        HttpRequest4 request = chain != null ? chain.request() : null;
        if (request == null) {
            // With no request there is nothing to wrap, so the chain proceeds with null; a null
            // chain yields null.
            return chain != null ? chain.proceed(request) : null;
        }
        StubResponse response = chain.proceed(request);
        RequestDataAdapter dataAdapter = new RequestDataAdapter(request);
        // Throws NullPointerException if proceed returned no response.
        Intrinsics.checkNotNull(response);
        JsonHttpResponse2 httpResponse = new JsonHttpResponse2(response);
        StubResponse cachedResponse = (StubResponse) cache.intercept(httpResponse, dataAdapter).getResult();
        if (cachedResponse != null) {
            return cachedResponse;
        }
        return response;
    }
}
