/*
 * Builds a Response from a cached entry and marks it successful only while the entry is fresh for
 * the request's cache type. NORMAL entries stay fresh for five minutes and HOURLY entries for one
 * hour. DAILY entries stay fresh until the day start given by DateUtil passes. CRITICAL counts as
 * successful whenever data exists, and every other type is never fresh. A missing entry or missing
 * data yields a response flagged as cached with an error message.
 */
package unnamed;

import com.dianping.nvnetwork.cache.CacheType;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

public class BufferedCacheHandler extends BaseCacheHandler{

    @Override
    protected Response buildResponse(Request request, CacheEntry cacheEntry) {
        boolean needUpdate = true;
        if (cacheEntry != null && cacheEntry.data != null) {
            if (request.defaultCacheType() == CacheType.NORMAL || request.defaultCacheType() == CacheType.HOURLY || request.defaultCacheType() == CacheType.DAILY) {
                long now = System.currentTimeMillis();
                long span = now - cacheEntry.time;
                long start = DateUtil.getDayStart(now);
                if (request.defaultCacheType() == CacheType.NORMAL) {
                    // A negative span means the entry's time lies in the future, for example after
                    // a clock change, and it forces an update.
                    if (span < 0 || span > 5 * 60 * 1000) {
                        needUpdate = true;
                    }
                    else {
                        needUpdate = false;
                    }
                } else if (request.defaultCacheType() == CacheType.HOURLY) {
                    if (span < 0 || span > 60 * 60 * 1000) {
                        needUpdate = true;
                    }
                    else {
                        needUpdate = false;
                    }
                } else if (request.defaultCacheType() == CacheType.DAILY){
                    // Fresh only if written at or after today's start: an entry written just
                    // before midnight is stale one minute after it.
                    if (span < 0 || cacheEntry.time < start) {
                        needUpdate = true;
                    } else {
                        needUpdate = false;
                    }
                } else {
                    throw new RuntimeException("unknown cache type " + request.defaultCacheType());
                }
            }
        }
        // For CRITICAL entries, needUpdate stays true, so this second clause alone makes them
        // count as usable regardless of age.
        boolean success = !needUpdate || (request.defaultCacheType() == CacheType.CRITICAL && cacheEntry != null && cacheEntry.data != null); // cache ok
        // Both branches use status 200, so callers must check the error and success fields rather
        // than the status.
        return cacheEntry == null || cacheEntry.data == null ?  new Response.Builder()
                .setStatusCode(200)
                .setCache(true)
                .setError("error.")
                .build() :
                new Response.Builder()
                        .setStatusCode(200)
                        .setResult(cacheEntry.data)
                        .setHeaders(convertHeaders(cacheEntry.headers))
                        .setCache(true)
                        .setLastCacheTime(cacheEntry.time)
                        .setSuccess(success)
                        .build();
    }

    public BufferedCacheHandler(Store cache) {
        super(cache);
    }

}
