/*
 * Routes each request by its default cache type to one of three lazily created disk caches:
 * CRITICAL to a TimedCache on c0, SERVICE to a ServiceCache on c2, and every other type to a
 * TimedCache on c1. exec, save and evict reach only the picked cache, while clear empties all
 * three.
 */
package com.dianping.nvnetwork.cache;

import android.content.Context;
import android.util.Log;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

public class CacheManager implements CacheService {

    private Context context;

    public CacheManager (Context context) {
        // Keeps the application context, not the one passed in, so a shorter-lived context is not
        // held.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create only one cache per store name; later calls
     * return the same instance.
     */
    private synchronized TimedCache getCriticalCache() {
        if (criticalCache == null)
            criticalCache = new TimedCache(DiskCacheFactory.create(context, "c0"));
        return criticalCache;
    }

    private synchronized TimedCache getDefaultCache() {
        if (defaultCache == null)
            defaultCache = new TimedCache(DiskCacheFactory.create(context, "c1"));
        return defaultCache;
    }

    private synchronized ServiceCache getServiceCache() {
        if (serviceCache == null)
            serviceCache = new ServiceCache(DiskCacheFactory.create(context, "c2"));
        return serviceCache;
    }

    private TimedCache criticalCache;
    private TimedCache defaultCache;
    private ServiceCache serviceCache;

    private CacheService pickCache (Request request) {
        switch (request.defaultCacheType()) {
            case CRITICAL:
                return getCriticalCache();
            case SERVICE:
                return getServiceCache();
            default:
                return getDefaultCache();
        }
    }

    @Override
    public Observable<Response> exec(Request request) {
        return pickCache(request).exec(request);
    }

    @Override
    public boolean save(Request req, Response res) {
        return pickCache(req).save(req, res);
    }

    @Override
    public void clear() {
        Log.i("RxDPNetworkCacheService", "dpnetwork cache clear");
        // Goes through the getters, so a cache not yet opened is created just to be cleared.
        getCriticalCache().clear();
        getDefaultCache().clear();
        getServiceCache().clear();
    }

    @Override
    public void evict(Request req) {
        pickCache(req).evict(req);
    }

}
