/*
 * OkHttp interceptor that sets the User-Agent header on each request from DeviceInfo. It fetches
 * the value lazily and keeps it once it is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.kernel.net.base.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * UserAgent的Interceptor
 */
public class UserAgentInterceptor implements Interceptor {

    private String userAgent = null;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();


        // The value is fetched again on every request until a non-empty one comes back.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DeviceInfo.getUserAgent();
        }
        Request requestWithUserAgent = originalRequest;
        // While no user agent is available, the request goes out unchanged. Otherwise header
        // replaces any User-Agent already set.
        if (!TextUtils.isEmpty(userAgent)) {
            requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
        }
        return chain.proceed(requestWithUserAgent);
    }

}
