/*
 * Turns a JSON request description into an OkHttp Request.Builder for a server-sent event stream.
 * buildRequest reads url, method, baseURL, headers, params, data and contentType, and lets
 * buildUrl join the URL and optionally move it to the runtime host. It then adds query parameters,
 * the fixed content and accept headers, the device headers from addHeaders, the caller headers,
 * and a body for POST. It returns null when the joined URL cannot be parsed.
 */
package com.sankuai.ngboss.app.mrn.sse;

import android.text.TextUtils;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SseRequestBuilder {

    public static Request.Builder buildRequest(JSONObject jsonObject) {
        String url = "";
        if (jsonObject.has("url")) {
            url = jsonObject.optString("url");
        }
        String method = "";
        if (jsonObject.has("method")) {
            method = jsonObject.optString("method");
        }
        String baseURL = "";
        if (jsonObject.has("baseURL")) {
            baseURL = jsonObject.optString("baseURL");
        }
        String hideBaseUrl = "";
        JSONObject jsonObject1 = jsonObject.optJSONObject("headers");
        if (jsonObject1 != null && jsonObject1.has("hideBaseURL")) {
            hideBaseUrl = jsonObject1.optString("hideBaseURL");
        }
        JSONObject params = jsonObject.optJSONObject("params");
        JSONObject body = jsonObject.optJSONObject("data");
        String contentType = "application/json; charset=utf-8";
        if (jsonObject.has("contentType")) {
            contentType = jsonObject.optString("contentType");
        }
        // The URL is the plain concatenation of baseURL and url with no slash inserted; the host
        // swap happens only when headers.hideBaseURL is exactly "1".
        HttpUrl httpUrl = HttpUrl.parse(buildUrl(baseURL, url, "1".equals(hideBaseUrl)));
        if (httpUrl == null) {
            // Callers get null rather than an exception for a URL OkHttp cannot parse, such as an
            // empty base with a relative path.
            return null;
        }
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        httpUrlBuilder = addQueryParameters(httpUrlBuilder, params);

        Request.Builder builder = new Request.Builder().url(httpUrlBuilder.build());
        builder.addHeader("Content-Type", contentType);
        builder.addHeader("Accept", "text/event-stream");
        // Caller headers are applied after these with header(), which replaces any header of the
        // same name, so a Content-Type entry in headers overrides the one above; hideBaseURL
        // itself is also sent as a header.
        builder = addHeaders(builder, jsonObject1);
        // 获取POST请求的参数
        if (TextUtils.equals(method, "POST") && body != null) {
            LogHelper.error("MEPMRNNetwork4SSE", "createRequest POST:");
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body.toString());
            builder = builder.post(requestBody);
        } else {
            LogHelper.error("MEPMRNNetwork4SSE", "createRequest GET:");
        }
        return builder;
    }

    private static HttpUrl.Builder addQueryParameters(HttpUrl.Builder url, JSONObject params) {
        if (params == null) {
            return url;
        }
        Iterator<String> iterator = params.keys();
        if (!iterator.hasNext()) {
            return url;
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns nested objects or arrays into their JSON text and numbers into their
            // decimal form.
            url.addQueryParameter(key, params.optString(key));
        }
        return url;
    }

    private static Request.Builder addHeaders(Request.Builder builder, JSONObject jsonObject) {

        // appCode is set with addHeader, so a caller appCode entry applied later with header()
        // replaces it rather than adding a second value.
        builder.addHeader("appCode", String.valueOf(47))
                .header("versionName", RuntimeEnv.ins().getVersionName())
                .header("versionCode", RuntimeEnv.ins().getVersionCode())
                .header("unionId", RuntimeEnv.ins().getDeviceUuid())
                .header("model", RuntimeEnv.ins().getModel())
                .header("merchantNo", RuntimeEnv.ins().getMerchantNo())
                .header("loginToken", RuntimeEnv.ins().getLoginToken())
                .header("brand", "ACME")
                .header("swimlane", RuntimeEnv.ins().getSwimLane());

        if (jsonObject == null) {
            return builder;
        }
        Iterator<String> iterator = jsonObject.keys();
        if (!iterator.hasNext()) {
            return builder;
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder = builder.header(key, jsonObject.optString(key));
        }
        return builder;
    }

    private static String buildUrl(String host, String url, boolean useTestHost) {
        String urlStr = host + url;
        if (!useTestHost) {
            return urlStr;
        }
        String host2 = RuntimeEnv.ins().getHost();
        HttpUrl.Builder builder = null;
        try {
            HttpUrl rawHttpUrl = HttpUrl.parse(urlStr);
            if (rawHttpUrl == null) {
                return urlStr;
            }
            URL testUR = new URL(host2);
            // Only the scheme and host come from the runtime host; the path, query and the rest of
            // the joined URL are kept.
            builder = rawHttpUrl.newBuilder().scheme(testUR.getProtocol()).host(testUR.getHost());
        } catch (MalformedURLException e) {
            LogHelper.error("MEPMRNNetwork4SSE", "getUrl error:", e);
            // A runtime host that is not a full URL falls back to the unswapped address.
            return urlStr;
        }
        return builder.toString();
    }

}
