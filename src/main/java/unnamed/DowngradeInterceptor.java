/*
 * Post-processes a finished request: when the retry count, cache config and URL are all present
 * and StatusCodes.shouldDowngrade accepts the count, it builds a cache key from the URL, the
 * config, the request body, the params and the headers. A body size of 0 stores the body's
 * content-type value under that key. A size of -99999 with an empty body swaps in the cached
 * string through withBody and reports success or failure. Every other path, and any thrown
 * Throwable, ends by returning the original response unchanged.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 网络降级
 */
public final class DowngradeInterceptor<R, B> {

    @NotNull
    public final Request3<R, B> intercept(@NotNull Request3<R, B> originResponse, @NotNull HttpRequest3 originRequest) {

        try {
            Integer num = originResponse.getRetryCount();
            List<String> cacheConfig = originResponse.getCacheConfig();
            String url = originRequest.getUrl();

            // Any missing input skips downgrading entirely, and an empty URL counts as missing.
            if (num != null && cacheConfig != null && !(url == null || url.length() == 0)) {
                if (!StatusCodes.shouldDowngrade(num)) return originResponse;

                Request3.Body2<B> body = originResponse.getBody();
                Integer size = body != null ? body.getSize() : null;
                // Only sizes 0 and -99999 go on; any other size, or a null body or size, falls
                // through to the unchanged response.
                if (body != null && size != null && (size == 0 || size == -99999)) {

                    HttpRequest3.RequestHeaders headers = originRequest.getHeaders();
                    HttpRequest3.RequestBody2 requestBody = originRequest.getBody();

                    Map<String, String> params = originRequest.getParams();
                    // Null params become an empty map so the key builder always gets a non-null
                    // map; the lambdas below likewise yield null when the request has no body or
                    // no headers.
                    if (params == null) params = java.util.Collections.emptyMap();
                    Map<String, String> paramsOrEmpty = params;

                    //生成缓存key
                    RmsCacheKeyBuilder.CacheKey cacheKey = RmsCacheKeyBuilder.INSTANCE.buildCacheKey(url, cacheConfig, s -> requestBody != null ? requestBody.get(s) : null, paramsOrEmpty, s -> headers != null ? headers.get(s) : null);

                    // Without a key nothing can be stored or looked up, so the failure is reported
                    // and the response is returned as is.
                    if (cacheKey == null) {
                        HomeRequestKt.createHomeRequest(Reporter.DEFAULT, originRequest, originResponse).setAction(DegradeAction.DOWNGRADE_ACTION).setResultCode(ResultCode.FAIL.getCode()).setMessage("降级生成缓存Key失败").report();
                        return originResponse;
                    }

                    String str = null;
                    boolean isEmpty = body.isEmpty();
                    // Size 0 writes to the cache and still returns the original response at the
                    // end; the else branch also needs isEmpty, so size -99999 with a non-empty
                    // body does nothing.
                    if (size.intValue() == 0) {
                        //非降级状态，缓存成功的数据
                        String data = body.getContentType();
                        if (data != null) {
                            RmsCacheKeyBuilder.INSTANCE.updateCache(cacheKey, data);
                        }
                    } else if (isEmpty) {
                        //降级状态，拿缓存的数据
                        str = RmsCacheKeyBuilder.INSTANCE.getCachedResponse(cacheKey);

                        // Extras for both reports below: the key, and the cache config joined with
                        // semicolons, e.g. [a, b] gives "a;b".
                        Map linkedMapOf = MapUtils.mapOf(PairFactory.of("cacheKey", cacheKey.getKey()), PairFactory.of("cacheConfig", CollectionUtils5.joinToString(cacheConfig, ";", null, null, 0, null, null, 62, null)));

                        // A missing or empty cache entry counts as a failure, so the original
                        // response passes through.
                        if (str == null || str.length() == 0) {
                            ELog.info("RmsBossNetworkDowngrade", "降级返回缓存数据为 null");
                            HomeRequestKt.createHomeRequest(Reporter.DEFAULT, originRequest, originResponse).setAction(DegradeAction.DOWNGRADE_ACTION).setResultCode(ResultCode.FAIL.getCode()).setMessage("降级返回缓存数据为空").putExtras(linkedMapOf).report();
                            return originResponse;
                        } else {
                            // The cached string goes onto a body derived from the original one,
                            // which then becomes the returned response's body.
                            Request3.Body2<B> cachedBody = body.withHeader(str);

                            HomeRequestKt.createHomeRequest(Reporter.DEFAULT, originRequest, originResponse).setAction(DegradeAction.DOWNGRADE_ACTION).setResultCode(ResultCode.SUCCESS.getCode()).putExtras(linkedMapOf).report();
                            ELog.debug("RmsBossNetworkDowngrade", "执行熔断降级返回缓存数据: " + cacheKey);
                            return originResponse.withBody(cachedBody);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            //处理失败流程逻辑 保证不能影响到真实请求逻辑
            ApiRequestBuilder report = HomeRequestKt.createHomeRequest(Reporter.DEFAULT, originRequest, originResponse);
            // Any Throwable, including Errors, is only reported and never rethrown, so the caller
            // still receives the original response.
            report.setAction(DegradeAction.DOWNGRADE_ACTION).setResultCode(ResultCode.FAIL.getCode()).setError("降级拦截器执行异常", th).report();
        }

        return originResponse;
    }


}
