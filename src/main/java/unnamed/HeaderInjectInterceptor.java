/*
 * Network interceptor that copies the headers held in HttpClientConfig onto each outgoing request
 * before passing it down the chain.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public class HeaderInjectInterceptor implements NetworkInterceptor2 {

    private HttpClientConfig httpClientConfig;

    public HeaderInjectInterceptor(HttpClientConfig httpClientConfig) {
        this.httpClientConfig = httpClientConfig;
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        // 注入 header 信息
        HttpRequest4.Builder reqBuilder = chain.request().newBuilder();

        Map<String, String> headers = httpClientConfig.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with an empty name or a null value are skipped.
                if (!TextUtil.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    reqBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        try {
            return chain.proceed(reqBuilder.build());
        } catch (SecurityException ex) {
            throw new IOException(ex.getMessage());
        }
    }
}
