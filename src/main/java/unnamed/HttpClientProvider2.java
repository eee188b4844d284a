/*
 * Hands out shared HTTP call factories built from OkHttpClientFactory2, plus interceptor lists.
 * getClient returns defaultClient when the effective cache flag is true and defaultClient is set,
 * and otherwise a lazily built client; getDefaultClient falls back to a second lazily built client
 * from getDeprecatedClient. Each lazy client is created at most once under the class lock.
 */
package unnamed;

import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.ArrayList;
import java.util.List;

public class HttpClientProvider2 {

    private static Call4.CallFactory defaultClient;

    private static volatile Call4.CallFactory cachedClient;

    private static volatile Call4.CallFactory cachedAltClient;
    private static Boolean useCacheOverride = null;

    private static List<Interceptor2> interceptors = new ArrayList<>();

    public static Call4.CallFactory getClient(boolean cache) {
        // A non-null useCacheOverride replaces the argument; e.g. override false with cache true
        // skips defaultClient and returns the cached client.
        if (useCacheOverride != null ? useCacheOverride.booleanValue() : cache) {
            if (defaultClient != null) {
                return defaultClient;
            }
        }
        return getCachedClient();
    }

    public static List<Interceptor2> getInterceptors(boolean cache) {
        List<Interceptor2> interceptors = Interceptors.Defaults.create(cache);
        // The static extra interceptors are appended after the defaults built for the same flag.
        interceptors.addAll(HttpClientProvider2.interceptors);
        return interceptors;
    }

    private static Call4.CallFactory getCachedClient() {
        if (cachedClient == null) {
            synchronized (HttpClientProvider2.class) {
                if (cachedClient == null) {
                    // Double-checked creation; the volatile field makes the finished factory
                    // visible to callers that skip the lock.
                    cachedClient = CallFactories.from(OkHttpClientFactory2.getInstance().getClient());
                }
            }
        }
        return cachedClient;
    }

    public static Call4.CallFactory getDefaultClient() {
        return defaultClient != null ? defaultClient : getAltClient();
    }

    private static Call4.CallFactory getAltClient() {
        if (cachedAltClient == null) {
            synchronized (HttpClientProvider2.class) {
                if (cachedAltClient == null) {
                    cachedAltClient = CallFactories.from(OkHttpClientFactory2.getInstance().getDeprecatedClient());
                }
            }
        }
        return cachedAltClient;
    }

    public static List<Interceptor2> createInterceptors(boolean hasLog, boolean hasCache) {
        List<Interceptor2> interceptors = new ArrayList<>();
        // When Interceptors.isEnabled() is false the list stays empty; otherwise the log
        // interceptor, if asked for, comes before the cache interceptor.
        if (Interceptors.isEnabled()) {
            if (hasLog) {
                interceptors.add(new Interceptors.LogInterceptor(MMPEnvHelper.getContext()));
            }
            if (hasCache) {
                interceptors.add(new Interceptors.CacheInterceptor());
            }
        }
        return interceptors;
    }

}
