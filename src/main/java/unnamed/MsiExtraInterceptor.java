/*
 * Network interceptor that, before passing each request down the chain unchanged, writes the API
 * key and the stored request's name, referrer, source and scope into the current request context's
 * extras under msi_extra.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.meituan.msi.api.ApiRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attaches MSI API metadata to the current request context.
 */
public class MsiExtraInterceptor implements Interceptor2 {
    private ApiRequest request;
    private String apiKey;

    public MsiExtraInterceptor(ApiRequest request, String apiKey) {
        this.request = request;
        this.apiKey = apiKey;
    }

    private void addMsiExtra(RequestContext context, ApiRequest request, String apiKey) {
        // With no context or no extras map nothing is recorded, and the request still proceeds.
        if (context == null) {
            return;
        }
        Map<String, Object> extras = context.getExtras();
        if (extras == null) {
            return;
        }
        // A LinkedHashMap keeps the five entries in insertion order; each call replaces any
        // earlier msi_extra entry.
        Map<String, Object> map = new LinkedHashMap<>(8);
        map.put("api_key", apiKey);
        map.put("api_name", request.getName());
        map.put("bundle_name", request.getReferrer());
        map.put("env", request.getSource());
        map.put("scope", request.getScope());
        extras.put("msi_extra", map);
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        RequestContext requestContext = RequestContext.current();
        addMsiExtra(requestContext, request, apiKey);
        return chain.proceed(chain.request());
    }
}
