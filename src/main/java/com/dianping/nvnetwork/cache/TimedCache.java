/*
 * Judges stored entries by age. NORMAL entries expire after five minutes, HOURLY after an hour,
 * DAILY when stored before the start of the day, and every other type counts as expired.
 */
package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.util.DateUtil;

public class TimedCache extends BaseCache {

    public TimedCache(CacheStore store) {
        super(store);
    }

    @Override
    protected Response buildResponse (Request request, CacheEntry entry) {
        boolean expired;
        if (entry == null || entry.data == null
                || (request.defaultCacheType() != CacheType.NORMAL && request.defaultCacheType() != CacheType.HOURLY
                && request.defaultCacheType() != CacheType.DAILY))
            expired = true;
        else {
            long now = System.currentTimeMillis();
            long offset = now - entry.time;
            long startOfDay = DateUtil.startOfDay(now);

            // A negative offset, meaning the entry is timestamped after now, also counts as
            // expired. For example, a NORMAL entry 6 minutes old has offset 360000, which is over
            // 300000, so it is expired.
            if (request.defaultCacheType() == CacheType.NORMAL)
                expired = offset < 0 || offset > 1000 * 60 * 5;
            else if (request.defaultCacheType() == CacheType.HOURLY)
                expired = offset < 0 || offset > 1000 * 60 * 60;
            else if (request.defaultCacheType() == CacheType.DAILY)
                expired = offset < 0 || entry.time < startOfDay;
            else
                throw new RuntimeException("unknown cache type " + request.defaultCacheType());
        }

        // critical entries are served as fresh whenever data exists
        boolean expired2 = !expired || request.defaultCacheType() == CacheType.CRITICAL
                && entry != null && entry.data != null;

        // fresh is true when the entry is not expired, or when it is CRITICAL with data. A missing
        // entry or missing data gives a status-200 from-cache response carrying an error instead
        // of a result.
        return entry == null || entry.data == null?
                new Response.ResponseBuilder().statusCode(200).fromCache(true).error((Object)"error.").build() :
                new Response.ResponseBuilder().statusCode(200).result(entry.data).headers(jsonToMap(entry.headers)).fromCache(true)
                        .time(entry.time).fresh(expired2).build();
    }
}
