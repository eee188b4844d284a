/*
 * Lazily builds one shared Retrofit instance and hands out service proxies created from it,
 * caching one proxy per interface class. Each getService call also pushes a flag to the shared
 * network client. That flag comes from the enabled switch that enable and disable toggle, so a
 * change to the switch takes effect only at the next getService call.
 */
package unnamed;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;

/**
 * Creates and caches the Retrofit api services.
 */
public class ApiServiceManager {


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private  static volatile ApiServiceManager instance;

    private final ConcurrentHashMap<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private final Retrofit retrofit;

    private ApiServiceManager() {
        // Built once per process, since the constructor runs only from getInstance; the
        // interceptors are added in the order shown.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://passport.example")
                .callFactory(NetworkClientHolder.getClient())
                .addConverterFactory(ConverterFactoryProvider.INSTANCE.create())
                .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(new MtRetrofitInterceptor())
                .build();
    }

    public static ApiServiceManager getInstance() {
        if (ApiServiceManager.instance == null) {
            synchronized (ApiServiceManager.class){
                if (ApiServiceManager.instance == null) {
                    ApiServiceManager.instance = new ApiServiceManager();
                }
            }
        }

        return ApiServiceManager.instance;
    }

    public <T> T getService(Class<T> service) {
        // Two threads may both create a proxy here, but putIfAbsent keeps only the first, so every
        // caller gets the same cached instance.
        if (!serviceCache.containsKey(service)) {
            serviceCache.putIfAbsent(service, createService(service));
        }
        // True only when the manager has been disabled and NVGlobal reports it is initialized.
        boolean noLogin = !enabled.get() && NVGlobal.isInit();
        NetworkClientHolder.getClient().setNvEnabled(noLogin);
        return (T) serviceCache.get(service);
    }

    private <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public void enable() {
        enabled.compareAndSet(false, true);

    }

    public void disable() {
        enabled.compareAndSet(true, false);
    }

}
