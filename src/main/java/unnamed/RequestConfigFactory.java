/*
 * Builds per-purpose OkHttp client settings. selectConfigurator maps a key to one of four
 * configurators, and each configure call writes a shared dispatcher, 10-second connect, read and
 * write timeouts, and interceptors into the caller's builder. Request and download clients also
 * get a header interceptor and an event listener factory, while upload and web-socket clients get
 * only the common interceptor. Only the request configurator overrides the retry, redirect and
 * cache flags.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 网络请求分类配置工厂
 */
class RequestConfigFactory {

    /**
     * Created once on first use and shared by every configurator, so the limits below apply to
     * asynchronous calls across all clients built here together.
     */
    @Nullable
    private static Dispatcher dispatcher;

    @NonNull
    private static Dispatcher getDispatcher() {
        if (null == dispatcher) {
            dispatcher = new Dispatcher();
            // At most 20 asynchronous calls run at once; because the per-host limit equals the
            // total, a single host may take all 20.
            dispatcher.setMaxRequests(20);
            dispatcher.setMaxRequestsPerHost(20);
        }
        return dispatcher;
    }

    @Nullable
    public ClientConfigurator selectConfigurator(String clientKey) {
        // Keys match exactly and are case-sensitive. An unknown key returns null, and a null key
        // makes the string switch throw NullPointerException.
        switch (clientKey) {
            case "webSocket":
                return new WebSocketConfigurator();
            case "upload":
                return new UploadConfigurator();
            case "download":
                return new DownloadConfigurator();
            case "request":
                return new RequestConfigurator();
            default:
                return null;
        }
    }

    /**
     * The only configurator that returns true for retry, redirect and cache; the others keep
     * whatever ClientConfigurator or SocketConfigurator provide.
     */
    private static class RequestConfigurator extends ClientConfigurator {

        @Override
        public boolean allowsRetry() {
            return true;
        }

        @Override
        public boolean allowsRedirect() {
            return true;
        }

        @Override
        public boolean allowsCache() {
            return true;
        }

        @Override
        public void configure(@NonNull OkHttpClient.Builder builder) {
            // All three timeouts are 10000 ms, that is 10 seconds, and the interceptors run in the
            // order added, the factory-made one before HeaderInterceptor.
            builder
                    .dispatcher(getDispatcher())
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(InterceptorProvider.InterceptorFactory.create())
                    .addInterceptor(new HeaderInterceptor())
                    .eventListener(new EventListenerProvider.EventListenerFactory());
        }
    }

    private static class DownloadConfigurator extends ClientConfigurator {

        @Override
        public void configure(@NonNull OkHttpClient.Builder builder) {
            builder.dispatcher(getDispatcher())
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(InterceptorProvider.InterceptorFactory.create())
                    .addInterceptor(new HeaderInterceptor())
                    .eventListener(new EventListenerProvider.EventListenerFactory());
        }
    }

    private static class UploadConfigurator extends ClientConfigurator {

        @Override
        public void configure(@NonNull OkHttpClient.Builder builder) {
            // Unlike the request and download setups, no HeaderInterceptor or event listener is
            // added here.
            builder.dispatcher(getDispatcher())
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(InterceptorProvider.InterceptorFactory.create());
        }
    }

    /**
     * Extends SocketConfigurator rather than ClientConfigurator, yet selectConfigurator returns it
     * as a ClientConfigurator, so SocketConfigurator has to be a subtype of it.
     */
    private static class WebSocketConfigurator extends SocketConfigurator {

        @Override
        public void configure(@NonNull OkHttpClient.Builder builder) {
            builder.dispatcher(getDispatcher())
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(InterceptorProvider.InterceptorFactory.create());
        }
    }
}
