/*
 * OkHttp interceptor that adds a fixed network library header to every outgoing request and, when
 * a tunnel source was given, a tunnel_source header, then sends the rebuilt request on.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor4 implements Interceptor {
    private String tunnelSource;

    public HeaderInterceptor4(String tunnelSource) {
        this.tunnelSource = tunnelSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder build = chain.request().newBuilder();
        // addHeader appends, so a header of the same name already on the request is kept
        // alongside.
        build.addHeader("network_lib", "mt-common-net/1.0");
        if (!TextUtils.isEmpty(tunnelSource)) {
            build.addHeader("tunnel_source", tunnelSource);
        }
        return chain.proceed(build.build());
    }
}
