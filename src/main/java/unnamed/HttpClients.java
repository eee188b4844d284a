/*
 * Builds OkHttp clients, each with its own interceptor chain. Five preset clients live in nested
 * holder classes. The JVM runs each holder's static initializer once, on the first read of its
 * client field, so each preset is built lazily and then shared. getClientByKey picks a preset by
 * string key, getDefaultClient returns the api client, and buildClient makes a new client on every
 * call from a ClientConfigurator. Client creation reads AppRuntime, so the application must be
 * available before the first request for a client.
 */
package unnamed;

import android.app.Application;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;

import okhttp3.OkHttpClient;

class HttpClients {

    private static class DefaultClientHolder {
        /**
         * If createClient throws here, the first read fails with ExceptionInInitializerError and
         * later reads fail with NoClassDefFoundError.
         */
        private static OkHttpClient client = createClient();

        private static OkHttpClient createClient() {
            Application application = AppRuntime.getApplication();
            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilders.newBuilder(), application);
            // add(0, ...) puts this interceptor ahead of any already in the builder, while the
            // addInterceptor calls below append. The run order is therefore header, Error,
            // Compress, then Delegating.
            builder.interceptors().add(0, new HeaderInterceptor4("defaultokhttp"));
            builder.addInterceptor(new ErrorInterceptor());
            builder.addInterceptor(new CompressInterceptor());
            builder.addInterceptor(new DelegatingInterceptor());
            return builder.build();
        }

    }

    private static class StatisticsClientHolder {
        private static OkHttpClient client = createClient();

        private static OkHttpClient createClient() {
            OkHttpClient.Builder builder = OkHttpBuilders.newBuilder();
            // This client has no HttpDns and runs compression only.
            builder.interceptors().add(new CompressInterceptor());
            return builder.build();
        }

    }

    private static class AnalyserClientHolder {
        private static OkHttpClient client = createClient();

        private static OkHttpClient createClient() {
            Application application = AppRuntime.getApplication();
            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilders.newBuilder(), application);
            // The fixed positions 0 and 1 keep Referrer first and Device second, ahead of
            // everything appended below.
            builder.interceptors().add(0, new ReferrerInterceptor());
            builder.interceptors().add(1, new DeviceInterceptor());
            builder.addInterceptor(new CacheInterceptor());
            builder.addInterceptor(new TokenInterceptor(SharedInstances.getInstance(), AppRuntime.getAppKey()));
            builder.addInterceptor(new UserAgentInterceptor());
            builder.addInterceptor(new Ok3CandyInterceptor(application));
            builder.addInterceptor(new TraceInterceptor());
            builder.addInterceptor(new DelegatingInterceptor());
            return builder.build();
        }

    }

    private static class UuidClientHolder {
        private static OkHttpClient client = createClient();

        private static OkHttpClient createClient() {

            Application application = AppRuntime.getApplication();

            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilders.newBuilder(), application);
            builder.interceptors().add(0, new ReferrerInterceptor());
            builder.interceptors().add(1, new DeviceInterceptor());

            builder.addInterceptor(new GzipInterceptor());
            builder.addInterceptor(new DnsInterceptor(application));
            builder.addInterceptor(new CompressInterceptor());
            // DebugInterceptor is added only in debug builds. Here it sits before caching, token
            // and signing, while the api client appends it last, so it runs at a different point
            // in the chain.
            if (AppRuntime.isDebug()) {
                builder.addInterceptor(new DebugInterceptor());
            }
            builder.addInterceptor(new CacheInterceptor());
            builder.addInterceptor(new TokenInterceptor(SharedInstances.getInstance(), AppRuntime.getAppKey()))
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new SignInterceptor(application));
            builder.addInterceptor(new TraceInterceptor());
            builder.addInterceptor(new DelegatingInterceptor());
            return builder.build();
        }

    }

    private static class ApiClientHolder {
        private static OkHttpClient client = createClient();

        private static OkHttpClient createClient() {

            Application application = AppRuntime.getApplication();

            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilders.newBuilder(), application);
            builder.interceptors().add(0, new ReferrerInterceptor());
            builder.interceptors().add(1, new DeviceInterceptor());
            // Index 2 gives a third fixed slot: Referrer, Device, then the header interceptor
            // labelled okhttp.
            builder.interceptors().add(2, new HeaderInterceptor4("okhttp"));

            builder.addInterceptor(new GzipInterceptor());
            builder.addInterceptor(new DnsInterceptor(application));
            builder.addInterceptor(new CompressInterceptor());
            builder.addInterceptor(new CacheInterceptor());
            builder.addInterceptor(new ErrorInterceptor());
            builder.addInterceptor(new TokenInterceptor(SharedInstances.getInstance(), AppRuntime.getAppKey()))
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new SignInterceptor(application));
            builder.addInterceptor(new TraceInterceptor());
            builder.addInterceptor(new DelegatingInterceptor());
            if (AppRuntime.isDebug()) {
                builder.addInterceptor(new DebugInterceptor());
            }
            return builder.build();
        }

    }


    /**
     * A null key falls back to getDefaultClient, the api client, while "okdefault" returns the
     * separate default client. Only the holder for the requested key is initialized, e.g. asking
     * for "statistics" never builds the api client. An unknown key throws
     * IllegalArgumentException.
     */
    static OkHttpClient getClientByKey(String key) {
        if (key == null) {
            return getDefaultClient();
        }
        if (key.equals("okdefault")) {
            return DefaultClientHolder.client;
        } else if (key.equals("statistics")) {
            return StatisticsClientHolder.client;
        } else if (key.equals("analyser")) {
            return AnalyserClientHolder.client;
        } else if (key.equals("uuid")) {
            return UuidClientHolder.client;
        } else if (key.equals("api")) {
            return ApiClientHolder.client;
        } else {
            throw new IllegalArgumentException("key: " + key + "not supported");
        }
    }


    /**
     * Nothing is cached, so each call builds a new client. A null configurator is accepted: the
     * risk-sign step is then skipped, and because null is not a SocketConfigurator,
     * DelegatingInterceptor is still appended.
     */
    static OkHttpClient buildClient(ClientConfigurator configurator) {
        Application application = AppRuntime.getApplication();
        OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilders.newBuilder(configurator), application);
        builder.interceptors().add(0, new HeaderInterceptor4("Custom"));
        builder.addInterceptor(new ErrorInterceptor());
        builder.addInterceptor(new CompressInterceptor());

        // RiskSignInterceptor3 is added only when all four checks pass. The null test comes first
        // so isEnabled is never called on null.
        if (configurator != null
                && configurator.isEnabled()
                && RiskChecker.isSupported()
                && PermissionChecker.hasPermission(application)) {
            builder.addInterceptor(new RiskSignInterceptor3(application));
        }

        // A SocketConfigurator gets a chain without DelegatingInterceptor, while every other
        // configurator, and null, gets one ending with it.
        if (!(configurator instanceof SocketConfigurator)) {
            builder.addInterceptor(new DelegatingInterceptor());
        }

        return builder.build();
    }

    /**
     * The api client serves as the default, which is not the client registered under "okdefault".
     */
    static OkHttpClient getDefaultClient() {
        return ApiClientHolder.client;
    }

}
