/*
 * Builds cache keys for network-downgrade caching and reads and writes cached responses under
 * them. buildCacheKey walks the configured names in order, taking merchantNo and accountId from
 * the account provider and every other name from body, query, then header parameters, and appends
 * each as &name=value after the URL path. The CacheKey it returns carries that string and the
 * resolved pairs. getCachedResponse looks the string up in storage and falls back to built-in
 * layout data; updateCache stores a response under the same string. If any name cannot be
 * resolved, no key is built and null is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.baselibrary.log.ELog;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络降级缓存Key构建者
 */
public final class RmsCacheKeyBuilder {

    public static final @NotNull RmsCacheKeyBuilder INSTANCE = new RmsCacheKeyBuilder();

    private RmsCacheKeyBuilder() {
    }

    /**
     * 商户号
     */
    private final String getMerchantNo() {
        // Any failure while reading the user info is logged and yields null, which buildCacheKey
        // treats like an empty merchant number.
        String merchantNo = null;
        try {
            merchantNo = BizAccountProvider.INSTANCE.getUserInfo().getMerchantNo();
        } catch (Throwable throwable) {
            ELog.error("RmsBossNetworkDowngrade", "merchantNo 为空，获取缓存Key失败：" + throwable);
        }
        return merchantNo;
    }

    /**
     * 租户ID
     */
    private final long getAccountId() {
        // A failure yields 0, and buildCacheKey uses 0 as the marker for a missing account ID.
        long accountId = 0L;
        try {
            accountId = BizAccountProvider.INSTANCE.getAccount().getUserId();
        } catch (Throwable throwable) {
            ELog.error("RmsBossNetworkDowngrade", "tenantId 为空，获取缓存Key失败：" + throwable);
        }
        return accountId;
    }

    /**
     * 构建缓存Key
     * @param cacheConfig 配置的参与Key构建的Value值对应的Key
     * @param requestBodyParams 请求Body里的通用入参
     * @param requestQueryParams 入参
     * @param requestHeaderParams 请求Header
     */
    @Nullable
    public final RmsCacheKeyBuilder.CacheKey buildCacheKey(
            @NotNull String urlPath,
            @NotNull List<String> cacheConfig,
            @NotNull Function1<? super String, String> requestBodyParams,
            @NotNull Map<String, String> requestQueryParams,
            @NotNull Function1<? super String, String> requestHeaderParams) {
        // Example: path /a/b with config [merchantNo, shopId], merchant M1 and shopId=7 found only
        // in the query gives key /a/b&merchantNo=M1&shopId=7 and pairs {merchantNo=M1, shopId=7}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(urlPath);
        Map<String, String> cachePairs = new LinkedHashMap<>();
        Iterator<String> iterator = cacheConfig.iterator();
        // The outer loop runs once: the inner loop drains the iterator and the return follows
        // straight after.
        while (true) {
            // 构建对应的Key字符串
            while (iterator.hasNext()) {
                String it = iterator.next();
                String value;
                // A name listed twice is appended twice to the key string but stored once in the
                // pairs map.
                if (Objects.equals(it, "merchantNo")) {
                    value = this.getMerchantNo();
                    if ((value == null || value.length() == 0)) {
                        ELog.error("RmsBossNetworkDowngrade", "缓存Key生成失败：商户号为空");
                        return null;
                    }
                    stringBuilder.append("&merchantNo=");
                    stringBuilder.append(value);
                    cachePairs.put("merchantNo", value);
                } else if (Objects.equals(it, "accountId")) {
                    long accountId = this.getAccountId();
                    if (accountId == 0L) {
                        ELog.error("RmsBossNetworkDowngrade", "缓存Key生成失败：accountId为空");
                        return null;
                    }
                    stringBuilder.append("&accountId=");
                    stringBuilder.append(accountId);
                    cachePairs.put("accountId", String.valueOf(accountId));
                } else {
                    // An empty string counts as missing at each step, so a later source can supply
                    // the value; the build fails only when body, query and header all come up
                    // empty.
                    value = requestBodyParams.invoke(it);
                    if (value == null || value.length() == 0) {
                        value = requestQueryParams.get(it);
                    }
                    if (value == null || value.length() == 0) {
                        value = requestHeaderParams.invoke(it);
                    }
                    if ((value == null || value.length() == 0)) {
                        ELog.error("RmsBossNetworkDowngrade", "缓存Key生成失败：" + it + " 对应的Value值为空");
                        return null;
                    }
                    stringBuilder.append("&");
                    stringBuilder.append(it);
                    stringBuilder.append("=");
                    stringBuilder.append(value);
                    cachePairs.put(it, value);
                }
            }
            return new RmsCacheKeyBuilder.CacheKey(urlPath, cacheConfig, cachePairs, stringBuilder.toString());
        }
    }

    /**
     * 从缓存中获取数据
     * @param cacheKey 缓存Key
     */
    @Nullable
    public final String getCachedResponse(@NotNull RmsCacheKeyBuilder.CacheKey cacheKey) {
        // The stored response is looked up by the key string; on null or empty the whole CacheKey
        // is passed to LayoutCache for built-in data.
        String value = StorageProvider.getInstance().getString(cacheKey.getKey(), null);
        ELog.debug("RmsBossNetworkDowngrade", "获取接口缓存成功：key = " + cacheKey + ", value = " + value);
        if (value == null || value.length() == 0) {
            value = LayoutCache.INSTANCE.findCachedJson(cacheKey);
            ELog.debug("RmsBossNetworkDowngrade", "获取内置兜底数据缓存：key = " + cacheKey + ", value = " + value);
        }
        return value;
    }

    /**
     * 更新缓存
     * @param cacheKey 缓存Key
     * @param response 数据
     */
    public final void updateCache(@NotNull RmsCacheKeyBuilder.CacheKey cacheKey, @NotNull String response) {
        // Storage failures are logged and swallowed, so a failed write never reaches the caller.
        try {
            StorageProvider.getInstance().putString(cacheKey.getKey(), response);
            ELog.debug("RmsBossNetworkDowngrade", "更新接口缓存成功：key = " + cacheKey);
        } catch (Throwable throwable) {
            ELog.error("RmsBossNetworkDowngrade", "更新缓存失败：" + throwable);
        }
    }

    /**
     * Immutable result of buildCacheKey; equality and hashing use all four fields, so keys with
     * the same string but different config lists or pairs are unequal.
     */
    public static final class CacheKey {

        private final @NotNull
        String urlPath;
        private final @NotNull
        List<String> cacheConfig;
        private final @NotNull
        Map<String, String> params;
        private final @NotNull
        String key;

        public CacheKey(@NotNull String urlPath, @NotNull List<String> cacheConfig, @NotNull Map<String, String> params, @NotNull String key) {
            this.urlPath = urlPath;
            this.cacheConfig = cacheConfig;
            this.params = params;
            this.key = key;
        }

        public final @NotNull String getKey() {
            return this.key;
        }

        public final @NotNull Map<String, String> getParams() {
            return this.params;
        }

        public final @NotNull String getUrlPath() {
            return this.urlPath;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof RmsCacheKeyBuilder.CacheKey)) {
                    return false;
                }

                RmsCacheKeyBuilder.CacheKey that = (RmsCacheKeyBuilder.CacheKey) other;
                if (!Objects.equals(this.urlPath, that.urlPath)) {
                    return false;
                }

                if (!Objects.equals(this.cacheConfig, that.cacheConfig)) {
                    return false;
                }

                if (!Objects.equals(this.params, that.params)) {
                    return false;
                }

                if (!Objects.equals(this.key, that.key)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.urlPath.hashCode();
            result = result * 31 + this.cacheConfig.hashCode();
            result = result * 31 + this.params.hashCode();
            result = result * 31 + this.key.hashCode();
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            return "CacheKey(urlPath=" + this.urlPath + ", cacheConfig=" + this.cacheConfig + ", params=" + this.params + ", key=" + this.key + ')';
        }
    }

}
