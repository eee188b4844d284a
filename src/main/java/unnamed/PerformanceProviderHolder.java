/*
 * Lazily looks up the first RepositoryProvider registered under "mmp_performance_provider" and
 * caches it. The method is synchronized, so concurrent first calls do a single lookup. A null
 * result isn't cached, so the lookup repeats until one is found.
 */
package unnamed;

import java.util.List;

public class PerformanceProviderHolder {
    private static RepositoryProvider provider;

    public static synchronized RepositoryProvider getProvider() {
        if (provider == null) {
            List<RepositoryProvider> services = ServiceRegistry2
                    .getServices(RepositoryProvider.class, "mmp_performance_provider");
            if (services != null && services.size() > 0) {
                provider = services.get(0);
            } else {
                provider = null;
            }
        }
        return provider;
    }

}
