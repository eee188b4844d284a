/*
 * Builds OkHttp request builders for server-sent-event calls from a JSON config. createRequest
 * reads url, method, baseURL, headers, params, data and contentType; buildUrl joins baseURL and
 * url and may swap in the runtime host's scheme and host. Params become query parameters, then
 * Content-Type, an Accept of text/event-stream, fixed app headers and the caller's headers are
 * set. Only a POST with a data object gets a body; in every other case the builder keeps OkHttp's
 * default GET, and a URL that will not parse yields null.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SseRequestFactory {

    private static Request.Builder addCommonHeaders(Request.Builder builder, JSONObject headers) {
        // The fixed values go in first through header(), so a caller header of the same name
        // replaces them.
        builder.addHeader("appCode", String.valueOf(47))
                .header("versionName", RuntimeEnv.ins().getVersionName())
                .header("versionCode", RuntimeEnv.ins().getVersionCode())
                .header("unionId", RuntimeEnv.ins().getDeviceUuid())
                .header("model", RuntimeEnv.ins().getModel())
                .header("merchantNo", RuntimeEnv.ins().getMerchantNo())
                .header("loginToken", RuntimeEnv.ins().getLoginToken())
                .header("brand", "EXAMPLEBRAND")
                .header("swimlane", RuntimeEnv.ins().getSwimLane());

        if (headers == null) {
            return builder;
        }
        Iterator<String> keys = headers.keys();
        if (!keys.hasNext()) {
            return builder;
        }
        while (keys.hasNext()) {
            String key = keys.next();
            // Every key is copied, including the hideBaseURL flag itself, with values taken as
            // strings.
            builder.header(key, headers.optString(key));
        }
        return builder;
    }

    private static HttpUrl.Builder addQueryParams(HttpUrl.Builder builder, JSONObject content) {
        if (content == null) {
            return builder;
        }
        Iterator<String> keys = content.keys();
        if (!keys.hasNext()) {
            return builder;
        }

        while (keys.hasNext()) {
            String key = keys.next();
            // Each entry becomes one query parameter with its value as a string; OkHttp encodes
            // it.
            builder.addQueryParameter(key, content.optString(key));
        }
        return builder;
    }

    public static Request.Builder createRequest(JSONObject config) {
        // 请求配置: url, method, baseURL, headers, params(拼到 query 里), data(POST 请求体), contentType
        // headers 中 hideBaseURL 为 "1" 时, 使用当前环境 host 的 scheme 和 hostname
        String url = config.has("url") ? config.optString("url") : "";
        String method = config.has("method") ? config.optString("method") : "";
        String baseUrl = config.has("baseURL") ? config.optString("baseURL") : "";
        JSONObject headers = config.optJSONObject("headers");
        String hideBaseUrl = "";
        if (headers != null && headers.has("hideBaseURL")) {
            hideBaseUrl = headers.optString("hideBaseURL");
        }
        JSONObject params = config.optJSONObject("params");
        JSONObject data = config.optJSONObject("data");
        String contentType = "application/json; charset=utf-8";
        if (config.has("contentType")) {
            contentType = config.optString("contentType");
        }

        // Returning null here means callers must handle a missing builder before calling build().
        HttpUrl httpUrl = HttpUrl.parse(buildUrl(baseUrl, url, "1".equals(hideBaseUrl)));
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder httpUrlBuilder = addQueryParams(httpUrl.newBuilder(), params);
        Request.Builder reqBuilder = new Request.Builder().url(httpUrlBuilder.build());
        reqBuilder.addHeader("Content-Type", contentType);
        reqBuilder.addHeader("Accept", "text/event-stream");
        addCommonHeaders(reqBuilder, headers);
        // The method is compared case-sensitively, so "post" or a missing data object falls back
        // to GET.
        if (TextUtils.equals(method, "POST") && data != null) {
            LogUtils4.log("MEPMRNNetwork4SSE", "createRequest POST:");
            RequestBody mBody = RequestBody.create(MediaType.parse(contentType), data.toString());
            return reqBuilder.post(mBody);
        } else {
            LogUtils4.log("MEPMRNNetwork4SSE", "createRequest GET:");
            return reqBuilder;
        }
    }

    private static String buildUrl(String baseUrl, String url, boolean hideBaseUrl) {
        // Plain concatenation, so a missing or doubled slash between baseURL and url is kept as
        // is.
        String path = baseUrl + url;
        if (hideBaseUrl) {
            String hostUrl = RuntimeEnv.ins().getHost();
            HttpUrl.Builder builder;
            try {
                HttpUrl httpUrl = HttpUrl.parse(path);
                if (httpUrl == null) {
                    return path;
                }
                URL url1 = new URL(hostUrl);
                // Only scheme and host come from the runtime host; the port, path and query of the
                // joined URL stay.
                builder = httpUrl.newBuilder()
                        .scheme(url1.getProtocol())
                        .host(url1.getHost());
                return builder.toString();
            } catch (MalformedURLException e) {
                // A malformed runtime host is logged and the unchanged joined path is returned.
                LogUtils4.error("MEPMRNNetwork4SSE", "getUrl error:", e);
            }
        }
        return path;
    }
}
