/*
 * Builds OkHttp clients. An injected provider's client wins, and otherwise the client comes from
 * the default builder with a 10 MiB disk cache. The default builder sets every timeout to zero,
 * which OkHttp treats as no timeout, and uses SafeCookieJar. It also tries to install Conscrypt as
 * the most preferred JCA security provider.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    @Nullable private static HttpClientProvider3 clientProvider;

    public static OkHttpClient createClient(Context context) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        HttpClientProvider3 provider = clientProvider;
        if (provider != null) {
            return provider.getHttpClient();
        }
        return createBuilderWithDefaultCache(context).build();
    }

    public static OkHttpClient.Builder createDefaultBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new SafeCookieJar());

        try {
            // The provider is loaded by reflection, so there is no compile-time dependency on it.
            // Position 1 is the highest JCA preference. Any failure is caught and the builder is
            // returned unchanged through passThrough.
            Class<?> providerClass = Class.forName("org.conscrypt.OpenSSLProvider");
            Security.insertProviderAt((Provider) providerClass.newInstance(), 1);
        } catch (Exception e) {
            return passThrough(builder);
        }
        return builder;
    }

    static public OkHttpClient.Builder createBuilderWithCache(Context context, int cacheSize) {
        OkHttpClient.Builder builder = createDefaultBuilder();
        // A cacheSize of 0 means no cache. A storage directory that cannot be resolved also yields
        // a builder without a cache.
        if (cacheSize == 0) {
            return builder;
        }
        File cacheDir = CIPStorageCenter.requestFilePath(context, "rn_default", "http-cache",
                com.meituan.android.cipstorage.StorageScope.DEFAULT);
        if (cacheDir == null) {
            return builder;
        }
        cacheDir.mkdirs();
        return builder.cache(new Cache(cacheDir, cacheSize));
    }

    public static OkHttpClient.Builder createBuilderWithDefaultCache(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return createBuilderWithCache(context, 10 * 1024 * 1024);
    }

    public static OkHttpClient.Builder passThrough(OkHttpClient.Builder builder) {
        return builder;
    }

}
