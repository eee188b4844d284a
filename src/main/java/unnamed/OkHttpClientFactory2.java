/*
 * A process-wide singleton that lazily builds and caches OkHttp clients for general and download
 * use. Each client uses one timeout for connect, read and write, and the same two interceptors in
 * a fixed order. When b.P() is true, it also uses the HTTP DNS resolver made in the constructor.
 * The general and download clients share one dispatcher, while the deprecated client uses a
 * separate one. Getters and dispatcher creation are synchronized, so each object is made once.
 */
package unnamed;

import com.meituan.mmp.lib.config.b;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory2 {
    private static OkHttpClientFactory2 instance = new OkHttpClientFactory2();
    private OkHttpClient deprecatedClient;
    private OkHttpClient defaultClient;
    private OkHttpClient shortClient;
    private Dispatcher dispatcher;
    private Dispatcher downloadDispatcher;
    private HttpDnsResolver dnsResolver;
    // 默认配置
    private long requestTimeout = 10000; //单位 ms
    private long connectTimeout = 10000;
    private long uploadTimeout = 10000;
    private long downloadTimeout = 10000;

    private OkHttpClientFactory2() {
        dnsResolver = new HttpDnsResolver.Builder().setEnvironment(new OkHttpLogger()).build(MMPEnvHelper.getContext());
    }

    private OkHttpClient buildClient(long timeoutMilis, Dispatcher dispatcher) {
        // Interceptors run in the order they are added, so firstInterceptor sees each request
        // before secondInterceptor.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder().dispatcher(dispatcher)
                .connectTimeout(timeoutMilis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMilis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMilis, TimeUnit.MILLISECONDS)
                .addInterceptor(MmpInterceptors.INSTANCE.firstInterceptor())
                .addInterceptor(MmpInterceptors.INSTANCE.secondInterceptor());
        if (b.P()) {
            okBuilder.dns(dnsResolver);
        }
        return okBuilder.build();
    }

    private synchronized Dispatcher createDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Dispatcher();
            // Allows at most 20 async calls to run at once, both overall and per host.
            dispatcher.setMaxRequests(20);
            dispatcher.setMaxRequestsPerHost(20);
        }
        return dispatcher;
    }

    private synchronized Dispatcher createDownloadDispatcher() {
        if (downloadDispatcher == null) {
            downloadDispatcher = new Dispatcher();
            downloadDispatcher.setMaxRequests(20);
            downloadDispatcher.setMaxRequestsPerHost(20);
        }
        return downloadDispatcher;
    }

    public synchronized OkHttpClient getDownloadClient() {
        if (defaultClient == null) {
            // Shares its dispatcher with getClient, so the two clients together run at most 20
            // async calls.
            defaultClient = buildClient(downloadTimeout, createDispatcher());
        }
        return defaultClient;
    }

    @Deprecated
    public synchronized OkHttpClient getDeprecatedClient() {
        if (deprecatedClient == null) {
            // Uses a fixed 10000 ms timeout that updateConfig doesn't change.
            deprecatedClient = buildClient(10000, createDownloadDispatcher());
        }
        return deprecatedClient;
    }

    public synchronized OkHttpClient getClient() {
        if (shortClient == null) {
            shortClient = buildClient(requestTimeout, createDispatcher());
        }
        return shortClient;
    }

    /**
     * Only affects clients built after this call, since each getter builds its client once.
     */
    public void updateConfig(com.meituan.mmp.lib.config.a config) {
        requestTimeout = config.p("request");
        connectTimeout = config.p("connectSocket");
        uploadTimeout = config.p("uploadFile");
        downloadTimeout = config.p("downloadFile");
    }

    public static OkHttpClientFactory2 getInstance() {
        return instance;
    }

    static class OkHttpLogger implements HttpDnsLogger {
        @Override
        public void log(String msg) {
            Logger15.log("OKHttpFactory", msg);
        }
    }
}
