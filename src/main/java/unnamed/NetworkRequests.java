/*
 * Converts between the app's request/response types and the nvnetwork library. buildRequest copies
 * a StreamSource's headers, url, method, body stream, cache level and timeout into a Request,
 * taking transport settings from a RequestPipeline when given one and fixed defaults otherwise.
 * toResult turns a Response back into a DefaultMessageHolder, decoding the body through
 * CipherUtil.
 */
package unnamed;

import com.dianping.nvnetwork.cache.CacheType;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkRequests {

    public static Request buildRequest(StreamSource req, boolean needClearYoda) {
        // Later headers with the same name overwrite earlier ones, since they go into a map.
        HashMap<String, String> headers = new HashMap<>();
        if (req.headers() != null) {
            for (NameValuePair nv : req.headers()) {
                headers.put(nv.getName(), nv.getValue());
            }
        }
        // Added after the source headers, so it replaces any same-named header the source carried.
        if (needClearYoda) {
            headers.put("x-mapi-yoda-clear", "true");
        }
        Request.Builder builder = new Request.Builder()
                .tag(req)
                .url(req.url())
                .method(req.method())
                .input(req.openStream())
                .headers(headers)
                .defaultCacheType(toCacheType(req.getDataKey()))
                .timeout((int) req.timeout());

        // A pipeline supplies its own failover, TLS, cache key and cat settings; its sampling rate
        // is used only while the source is not ready, otherwise 0.
        if (req instanceof RequestPipeline) {
            RequestPipeline pipeline = (RequestPipeline) req;
            builder.samplingRate(!req.isReady() ? pipeline.getSamplingRate() : 0)
                    .isFailOver(pipeline.isFailOver())
                    .isPostFailOver(pipeline.isPostFailOver())
                    .hostnameVerifier(pipeline.getHostnameVerifier())
                    .sslSocketFactory(pipeline.getSslSocketFactory())
                    .cacheKey(pipeline.getCacheKey())
                    .catCommand(pipeline.catCommand);
        } else {
            // Plain sources sample at 100 while not ready and 0 once ready, with failover on, post
            // failover off and no custom TLS or cache key.
            builder.samplingRate(req.isReady() ? 0 : 100)
                    .isFailOver(true)
                    .isPostFailOver(false)
                    .hostnameVerifier(null)
                    .sslSocketFactory(null).cacheKey(null)
                    .catCommand(null);
        }
        builder.disableInterceptors(2);
        return builder.build();
    }

    /**
     * Maps each NotifyLevel to the same-named CacheType; null or any other level falls through to
     * DISABLED.
     */
    private static CacheType toCacheType(NotifyLevel level) {
        if (level == NotifyLevel.DISABLED) {
            return CacheType.DISABLED;
        } else if (level == NotifyLevel.NORMAL) {
            return CacheType.NORMAL;
        } else if (level == NotifyLevel.HOURLY) {
            return CacheType.HOURLY;
        } else if (level == NotifyLevel.DAILY) {
            return CacheType.DAILY;
        } else if (level == NotifyLevel.CRITICAL) {
            return CacheType.CRITICAL;
        } else if (level == NotifyLevel.SERVICE) {
            return CacheType.SERVICE;
        }
        return CacheType.DISABLED;
    }

    public static MessageHolder3 toResult(Response response) {

        // Flattens the response header map into name/value pairs; a null map gives an empty list,
        // not null.
        List<NameValuePair> headers = new ArrayList<>();
        if (response.headers() != null) {
            for (Map.Entry<String, String> entry : response.headers().entrySet()) {
                headers.add(new DefaultNameValuePair(entry.getKey(), entry.getValue()));
            }
        }

        Object result = null;
        // Decoding runs only on a non-null body, so a bodiless response keeps a null result.
        if (response.result() != null) {
            result = CipherUtil.decodeBody(response.result());
        }
        return new DefaultMessageHolder(response.statusCode(), result, headers, response.rawData(), response.error(),
                response.isCache(), response.lastCacheTime());
    }
}
