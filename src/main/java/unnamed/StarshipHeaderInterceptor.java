/*
 * Request interceptor that turns four placeholder header entries into signed request headers.
 * Callers put mapKey, platform, biz and moduleVersion into the request headers; createParams
 * builds that map. a() removes those entries from the header map, builds a platinfo header and an
 * encoded X-INFO header from them, merges these back into the same map and forwards the request
 * down the chain. One shared instance is created on first use.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.sankuai.meituan.mapfoundation.starship.b;
import com.sankuai.meituan.mapfoundation.starship.d;

import java.io.IOException;
import java.util.Map;

public final class StarshipHeaderInterceptor implements d {
    private static volatile StarshipHeaderInterceptor instance = null;

    public static Map<String, Object> createParams(String mapKey, String platform, String biz, String moduleVersion) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mapKey", mapKey);
        params.put("platform", platform);
        params.put("biz", biz);
        params.put("moduleVersion", moduleVersion);
        return params;
    }

    /**
     * Double-checked locking. The volatile field makes the finished instance visible to other
     * threads, and the second check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static StarshipHeaderInterceptor getInstance() {
        if (instance == null) {
            Class cls = StarshipHeaderInterceptor.class;
            synchronized (cls) {
                if (instance == null) {
                    instance = new StarshipHeaderInterceptor();
                }
            }
        }
        return instance;
    }

    private StarshipHeaderInterceptor() {
    }

    private Map<String, String> buildHeaders(String mapKey, String platform, String biz, String moduleVersion) {
        Map<String, String> headers = new ArrayMap<>();
        // With an empty mapKey no headers are produced, though the caller has already removed the
        // placeholder entries.
        if (TextUtils.isEmpty(mapKey)) {
            return headers;
        }
        // For platform p and module version v this yields platform=p&version=v, followed by the
        // fixed product value.
        headers.put("platinfo", "platform=" + platform + "&version=" + moduleVersion + "&product=exampleco");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ts=");
        // The current time in milliseconds makes the payload differ from one request to the next.
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append("&packageName=");
        stringBuilder.append(AppSignature.getPackageName());
        stringBuilder.append("&SHA1=");
        stringBuilder.append(AppSignature.getSha1());
        stringBuilder.append("&brand=");
        stringBuilder.append(Build.BRAND);
        stringBuilder.append("&model=");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append("&manufacturer=");
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append("&device=");
        stringBuilder.append(Build.DEVICE);
        stringBuilder.append("&sdkInt=");
        stringBuilder.append(Build.VERSION.SDK_INT);
        // biz is added only when non-empty, so the payload never carries an empty biz field.
        if (!TextUtils.isEmpty(biz)) {
            stringBuilder.append("&biz=");
            stringBuilder.append(biz);
        }
        // SignUtil encodes the query-style payload with a key derived from mapKey.
        headers.put("X-INFO", SignUtil.encode(stringBuilder.toString(), HashUtil.deriveKey(mapKey)));
        return headers;
    }

    @Override
    public b a(d.a chain) throws IOException {
        com.sankuai.meituan.mapfoundation.starship.a request = chain.request();
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            // The map is changed in place, so the request passed on already carries the new
            // headers and no longer has the placeholder entries. A request without headers is
            // forwarded unchanged.
            headers.putAll(buildHeaders(headers.remove("mapKey"), headers.remove("platform"), headers.remove("biz"), headers.remove("moduleVersion")));
        }
        return chain.a(request);
    }
}
