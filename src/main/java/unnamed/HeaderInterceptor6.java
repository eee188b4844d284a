/*
 * Rewrites each outgoing request before passing it down the chain. X-User-Agent is replaced with a
 * device-info string, os_type and Os-Name are both set to ANDROID, and Cookie is replaced with one
 * built from the runtime login token, device UUID and merchant number. Each header is removed
 * before it is added, so only one value is sent. A SecurityException from the chain is rethrown as
 * an IOException.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderInterceptor6 implements NetworkInterceptor2 {
    @NotNull
    private final String cookieHeader = "Cookie";
    @NotNull
    private final String userAgentHeader = "X-User-Agent";
    @NotNull
    private final String osNameHeader = "Os-Name";

    /**
     * Example result: "loginToken=T;uuid=U;merchantNo=M;erp-bsid=T;commonbiz-app=103". erp-bsid
     * reuses the login token, values are not encoded, and a null value is written as "null".
     */
    private final String buildCookie() {
        ArrayList cookies = new ArrayList();
        cookies.add("loginToken=" + RuntimeEnv.Companion.getInstance().getLoginToken());
        cookies.add("uuid=" + RuntimeEnv.Companion.getInstance().getDeviceUuid());
        cookies.add("merchantNo=" + RuntimeEnv.Companion.getInstance().getMerchantNo());
        cookies.add("erp-bsid=" + RuntimeEnv.Companion.getInstance().getLoginToken());
        cookies.add("commonbiz-app=103");
        return TextUtils.join(";", (Iterable)cookies);
    }

    /**
     * Example result: "sdk=N&model=M", with the model URL-encoded in UTF-8. If encoding throws,
     * only the sdk entry remains.
     */
    private final String buildDeviceInfo() {
        ArrayList deviceInfo = new ArrayList();

        try {
            deviceInfo.add("sdk=" + Build.VERSION.SDK_INT);
            deviceInfo.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception e) {
            ELog.error(e);
        }

        return TextUtils.join("&", (Iterable)deviceInfo);
    }

    @Override
    @Nullable
    public StubResponse intercept(@NotNull NetworkInterceptor2.Chain chain) throws IOException {
        // The URL is parsed and rebuilt without any change to the builder.
        HttpUrl2.Builder urlBuilder = HttpUrl2.parse(chain.request().getUrl()).newBuilder();
        HttpRequest4 request = chain.request().newBuilder().url(urlBuilder.build().toString()).removeHeader(this.userAgentHeader).addHeader(this.userAgentHeader, this.buildDeviceInfo()).addHeader("os_type", "ANDROID").addHeader(this.osNameHeader, "ANDROID").removeHeader(this.cookieHeader).addHeader(this.cookieHeader, this.buildCookie()).build();

        try {
            return chain.proceed(request);
        } catch (SecurityException e) {
            ELog.error(e);
            // Only the message is kept; the SecurityException is not attached as the cause.
            throw new IOException(e.getMessage());
        }
    }
}
