/*
 * Retrofit interceptor that asks UrlRedirectHelper for a replacement URL for each request and
 * sends the request down the chain with that URL, or unchanged if no replacement is returned. The
 * helper is initialised with the context in the constructor.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public class UrlRedirectInterceptor implements Interceptor2 {

    public Context context;

    public UrlRedirectInterceptor(Context context) {
        this.context = context;
        UrlRedirectHelper.init(context);
    }

    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        Request request = chain.request();
        // A null request skips the lookup and is passed to proceed as it is.
        if (request != null) {
            String url = request.url();
            String newUrl = UrlRedirectHelper.resolveUrl(context, url);

            // A null or empty result keeps the original URL; only the URL is changed in the
            // rebuilt request.
            if (!TextUtils.isEmpty(newUrl)) {
                final Request.Builder builder = request.newBuilder().url(newUrl);
                request = builder.build();
            }
        }
        return chain.proceed(request);
    }
}
