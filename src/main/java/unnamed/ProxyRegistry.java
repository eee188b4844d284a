package unnamed;

import android.support.annotation.NonNull;

public class ProxyRegistry {

    /**
     * Volatile so a provider set on one thread is seen by others. While it is null, createInstance
     * falls back to ProxyInstance.createDefault.
     */
    public static volatile Provider2 provider;

    @NonNull
    public static ProxyInstance createInstance(String packageName, String appName, String appVersion) {
        if (provider != null) {
            return provider.create(packageName, appName, appVersion);
        }
        return ProxyInstance.createDefault();
    }

    public interface Provider2 {
        ProxyInstance create(String packageName, String appName, String appVersion);
    }
}
