package com.sankuai.ng.common.upload.image.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.ng.common.upload.image.net.ImageNetConfig;
import com.sankuai.ng.retrofit2.q;
import com.sankuai.ng.retrofit2.r;
import com.sankuai.ng.retrofit2.x;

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
public class RequestHeaderInterceptor implements r {
    private ImageNetConfig config;

    public RequestHeaderInterceptor(ImageNetConfig config) {
        this.config = config;
    }

    private String buildCookieHeader() {
        List<String> values = new ArrayList<>();
        values.add("login_token=" + config.getLoginToken());
        values.add("uuid=" + config.getUuid());
        // Gives login_token=...;uuid=... with no space after the separator.
        return TextUtils.join(";", values);
    }

    private String buildUserAgentHeader() {
        List<String> values = new ArrayList<>();
        // If encoding throws, only the sdk entry is sent.
        try {
            values.add("sdk=" + Build.VERSION.SDK_INT);
            values.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception e) {
            // 编码失败时忽略，返回已拼接的部分
        }
        return TextUtils.join("&", values);
    }

    @Override
    public com.sankuai.ng.retrofit2.raw.b a(r.a chain) throws IOException {
        q.a httpUrlBuilder = q.c(chain.a().b()).i();
        // Any existing poiId is removed first, so the request carries exactly one value, taken
        // from config.
        httpUrlBuilder.e("poiId");
        httpUrlBuilder.a("poiId", config.getPoiId());
        // Eight digits, year then month then day, in the default time zone. A new formatter per
        // call because SimpleDateFormat is not thread-safe.
        String date=new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        httpUrlBuilder.a("date",date);

        // Each header is removed before it is set, so the request keeps a single X-User-Agent and
        // a single Cookie.
        x newRequest = chain.a().a()
                .a(httpUrlBuilder.b().toString())
                .b("X-User-Agent")
                .b("X-User-Agent", buildUserAgentHeader())
                .b("os_type", "ANDROID")
                .b("Os-Name", "ANDROID")
                .b("Cookie")
                .b("Cookie", buildCookieHeader())
                .a();
        try {
            return chain.a(newRequest);
        }catch (SecurityException securityException){
            throw new IOException(securityException.getMessage());
        }
    }
}
