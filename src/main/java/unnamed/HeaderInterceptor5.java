/*
 * Network interceptor that adds the headers from an HttpClientConfig to each outgoing request and
 * then passes the request down the chain. The header map is read again for every request. A
 * SecurityException raised while the request proceeds is rethrown wrapped in NetworkException2.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderInterceptor5 implements Interceptor2 {

    @NotNull
    private final HttpClientConfig provider;

    @Nullable
    @Override
    public RawResponse intercept(@NotNull Interceptor2.Chain chain) throws IOException {
        ParamChecks.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        // A null map means no extra headers are added.
        Map<String, String> map = provider.getHeaders();
        if (map != null) {
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty or null key, or a null value, are skipped; an empty value
                // is still added.
                if (!TextChecks.isEmpty(key) && value != null) {
                    builder.addHeader(key, value);
                }
            }
        }
        try {
            return chain.proceed(builder.build());
        } catch (SecurityException securityException) {
            throw new NetworkException2(securityException);
        }
    }

    public HeaderInterceptor5(@NotNull HttpClientConfig provider) {
        // A null provider is rejected at construction, so intercept never needs to check it.
        ParamChecks.checkNotNullParameter(provider, "provider");
        this.provider = provider;
    }
}
