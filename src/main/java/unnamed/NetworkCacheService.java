/*
 * Routes network requests to one of three lazily opened cache handlers, chosen by the request's
 * default cache type: CRITICAL goes to store c0, SERVICE to c2 and any other type to c1. exec,
 * cancel and shouldRetry delegate to the chosen handler. clear empties all three and opens any
 * store not yet created. The getters are synchronized, so concurrent callers share one handler per
 * store.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

public class NetworkCacheService implements RequestExecutor {

    private BufferedCacheHandler criticalCache;
    private BufferedCacheHandler normalCache;
    private ServiceCacheHandler serviceCache;

    private Context appContext;

    public NetworkCacheService(Context context) {
        // Only the application context is kept, so the service does not hold a reference to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    private synchronized BufferedCacheHandler criticalCache() {
        if (criticalCache == null) {
            criticalCache = new BufferedCacheHandler(CacheStorage.open(appContext, "c0"));
        }
        return criticalCache;
    }

    private synchronized BufferedCacheHandler normalCache() {
        if (normalCache == null) {
            normalCache = new BufferedCacheHandler(CacheStorage.open(appContext, "c1"));
        }
        return normalCache;
    }

    private synchronized ServiceCacheHandler serviceCache() {
        if (serviceCache == null) {
            serviceCache = new ServiceCacheHandler(CacheStorage.open(appContext, "c2"));
        }
        return serviceCache;
    }

    // 按请求的默认缓存类型选择缓存
    private RequestExecutor cacheFor(Request request) {
        // A cache type with no case here falls out of the switch to the normal cache.
        switch (request.defaultCacheType()) {
            case CRITICAL:
                return criticalCache();
            case SERVICE:
                return serviceCache();
        }
        return normalCache();

    }

    @Override
    public void clear() {
        Log.i("RxDPNetworkCacheService", "dpnetwork cache clear");
        criticalCache().clear();
        normalCache().clear();
        serviceCache().clear();
    }

    @Override
    public void cancel(Request request) {
        cacheFor(request).cancel(request);
    }

    @Override
    public Observable<Response> exec(Request request) {
        return cacheFor(request).exec(request);
    }

    @Override
    public boolean shouldRetry(Request request, Response response) {
        return cacheFor(request).shouldRetry(request, response);
    }

}
