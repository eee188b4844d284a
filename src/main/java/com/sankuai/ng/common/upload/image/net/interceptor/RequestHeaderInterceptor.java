/*
 * Rewrites each outgoing image request before passing it down the chain. The URL gets exactly one
 * poiId, taken from the config, plus a date parameter. The X-User-Agent, os_type, Os-Name and
 * Cookie headers are set from the device and the config.
 */
package com.sankuai.ng.common.upload.image.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.ng.common.upload.image.net.ImageNetConfig;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 为请求替换 poiId 参数、附加日期参数，并重写 X-User-Agent、系统类型与 Cookie 请求头。
 */
public class RequestHeaderInterceptor implements Interceptor2 {
    private ImageNetConfig config;

    public RequestHeaderInterceptor(ImageNetConfig config) {
        this.config = config;
    }

    /**
     * Joins with a bare semicolon and no space, so the result looks like
     * "login_token=<token>;uuid=<uuid>".
     */
    private String buildCookieHeader() {
        List<String> values = new ArrayList<>();
        values.add("login_token=" + config.getLoginToken());
        values.add("uuid=" + config.getDeviceUuid());
        return TextUtils.join(";", values);
    }

    /**
     * Gives "sdk=<API level>&model=<URL-encoded model name>"; if encoding fails, only the sdk pair
     * is returned.
     */
    private String buildUserAgentHeader() {
        List<String> values = new ArrayList<>();
        try {
            values.add("sdk=" + Build.VERSION.SDK_INT);
            values.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception e) {
            // 编码失败时忽略，返回已拼接的部分
        }
        return TextUtils.join("&", values);
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(chain.request().url()).newBuilder();
        // Clearing every existing poiId first makes the config value replace any value the caller
        // sent, so the URL never carries two.
        httpUrlBuilder.removeAllQueryParameters("poiId");
        httpUrlBuilder.addQueryParameter("poiId", config.getPoiId());
        // Eight digits in year-month-day order, taken from the device's default time zone, because
        // SimpleDateFormat uses it when none is set.
        String date=new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        httpUrlBuilder.addQueryParameter("date",date);

        // The header values are rebuilt on every request, so changes to the login token or uuid in
        // the config apply to the next call.
        Request2 newRequest = chain.request().newBuilder()
                .url(httpUrlBuilder.build().toString())
                .removeHeader("X-User-Agent")
                .header("X-User-Agent", buildUserAgentHeader())
                .header("os_type", "ANDROID")
                .header("Os-Name", "ANDROID")
                .removeHeader("Cookie")
                .header("Cookie", buildCookieHeader())
                .build();
        // A SecurityException is rethrown as an IOException so callers only see the declared
        // checked type; only its message is kept, not the original exception as cause.
        try {
            return chain.proceed(newRequest);
        }catch (SecurityException securityException){
            throw new IOException(securityException.getMessage());
        }
    }
}
