/*
 * Rewrites each request before handing it down the chain. The poiId query parameter is replaced by
 * the merchant id read once at construction, a date parameter for the current day is appended, and
 * the X-User-Agent and Cookie headers are replaced while two OS headers are added. A
 * SecurityException from later in the chain is logged and rethrown as IOException.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeaderInterceptor2 implements NetworkInterceptor2 {

    private String poiId;

    public HeaderInterceptor2() {
        // Starts empty and appends only when a merchant exists, so no merchant leaves an empty id;
        // a later merchant change is not seen by this instance.
        poiId = "";
        if (RuntimeEnv.ins().getCurrentMerchant() != null) {
            poiId += RuntimeEnv.ins().getCurrentMerchant().getPoiId();
        }
    }

    private String buildLoginCookie() {
        List<String> cookies = new ArrayList<>();
        // Rebuilt on every request, giving e.g. login_token=abc;uuid=xyz, so the current token is
        // always read.
        cookies.add("login_token=" + RuntimeEnv.ins().getLoginToken());
        cookies.add("uuid=" + RuntimeEnv.ins().getDeviceUuid());
        return TextUtils.join(";", cookies);
    }

    private String buildUserAgent() {
        List<String> userAgent = new ArrayList<>();
        try {
            userAgent.add("sdk=" + Build.VERSION.SDK_INT);
            // If encoding fails, the error is logged and only the entries already added, e.g. the
            // sdk one, are joined.
            userAgent.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch(Exception e) {
            ELog.error(e);
        }
        return TextUtils.join("&", userAgent);
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        HttpUrl2.Builder urlBuilder = HttpUrl2.parse(chain.request().getUrl()).toBuilder();

        if (poiId == null) poiId="";
        // Removing first leaves exactly one poiId even if the caller already set one; the date
        // parameter is appended without removal.
        urlBuilder.removeQueryParameter("poiId");
        urlBuilder.addQueryParameter("poiId", poiId);
        urlBuilder.addQueryParameter("date",
                new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));

        HttpRequest4 newRequest = chain.request()
                .newBuilder()
                .url(urlBuilder.build().toString())
                .removeHeader("X-User-Agent")
                .addHeader("X-User-Agent", buildUserAgent())
                .addHeader("os_type", "ANDROID")
                .addHeader("Os-Name", "ANDROID")
                .removeHeader("Cookie")
                .addHeader("Cookie", buildLoginCookie())
                .build();
        try {
            return chain.proceed(newRequest);
        } catch(SecurityException e) {
            ELog.error(e);
            // Only the message is carried into the IOException, not the original exception as its
            // cause.
            throw new IOException(e.getMessage());
        }
    }
}
