/*
 * Rewrites every outgoing request before passing it down the chain. It replaces the poiId query
 * parameter with the session's value and appends a yyyyMMdd date parameter. It also replaces the
 * X-User-Agent and Cookie headers with values built from the device and the session. The
 * LoginSession is read on each call, so a changed token or POI applies to the next request without
 * a new interceptor.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeaderInterceptor3 implements NetworkInterceptor2 {

    private LoginSession session;

    public HeaderInterceptor3(LoginSession session) {
        this.session = session;
    }

    private String buildCookieHeader() {
        List<String> cookies = new ArrayList<>();
        cookies.add("login_token=" + this.session.getToken());
        cookies.add("uuid=" + this.session.getUuid());
        // Produces text such as "login_token=<token>;uuid=<uuid>", joined with a bare semicolon.
        return TextUtils.join(";", cookies);
    }

    private String buildUserAgentHeader() {
        List<String> items = new ArrayList<>();
        try {
            // If encoding throws, the empty catch keeps the items already added, so the header may
            // be only the sdk item, e.g. "sdk=28".
            items.add("sdk=" + Build.VERSION.SDK_INT);
            items.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception ex) {
        }
        return TextUtils.join("&", items);
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        HttpUrl2 url = HttpUrl2.parse(chain.request().getUrl());
        HttpUrl2.Builder urlBuilder = url.newBuilder();
        // The old value is removed first so the URL carries exactly one poiId, the session's.
        urlBuilder.removeAllQueryParameters("poiId");
        urlBuilder.addQueryParameter("poiId", this.session.getPoiId());

        // The date uses the device's default locale and time zone. A new formatter is made per
        // call because SimpleDateFormat is not safe to share across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Unlike poiId, an existing date parameter is not removed, so it stays next to the new
        // one.
        urlBuilder.addQueryParameter("date", dateFormat.format(new Date()));

        Request newRequest = chain.request().newBuilder()
                .url(urlBuilder.build().toString())
                .removeHeader("X-User-Agent")
                .addHeader("X-User-Agent", this.buildUserAgentHeader())
                .addHeader("os_type", "ANDROID")
                .addHeader("Os-Name", "ANDROID")
                .removeHeader("Cookie")
                .addHeader("Cookie", this.buildCookieHeader())
                .build();

        try {
            return chain.proceed(newRequest);
        } catch (SecurityException ex) {
            // Callers that handle only the declared IOException also see a SecurityException this
            // way; only the message is kept, not the cause.
            throw new IOException(ex.getMessage());
        }

    }
}
