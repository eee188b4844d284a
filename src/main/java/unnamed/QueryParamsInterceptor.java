/*
 * Interceptor that appends the provider's query parameters to each outgoing request URL and then
 * passes the rebuilt request down the chain.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class QueryParamsInterceptor implements Interceptor {

    @NotNull
    private final HttpClientConfig paramsProvider;

    public QueryParamsInterceptor(@NotNull HttpClientConfig provider) {
        paramsProvider = provider;
    }

    @Override
    @NotNull
    public RawHttpResponse intercept(@NotNull Interceptor.Chain chain) throws IOException {
        try {
            RequestUrl.Builder builder = RequestUrl.parse(chain.request().url()).newBuilder();
            // The provider is asked for its parameters on every request, so changes to them apply
            // from the next call on.
            Map<String, String> queryParams = paramsProvider.getParams();
            // A null map adds nothing and the URL is left unchanged.
            if (queryParams != null) {
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Entries with an empty key or a null value are skipped; an empty value is
                    // still added.
                    if (!(TextChecks.isEmpty(key) || value == null)) {
                        builder.addQueryParameter(key, value);
                    }
                }
            }
            Request request = chain.request().newBuilder().url(builder.build().toString()).build();
            try {
                RawHttpResponse proceed = chain.proceed(request);
                return proceed;
            } catch (SecurityException e2) {
                // A SecurityException from the chain is wrapped in NetworkException.
                throw new NetworkException(e2);
            }
        } catch (Throwable th) {
            // Every throwable, including the NetworkException above, reaches the caller unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows the original throwable unchanged, including undeclared checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
