/*
 * Finds the first service registered under the external auth provider key, caches it statically
 * and returns its ViewModel, or null when none exists.
 */
package unnamed;

import java.util.List;
import android.arch.lifecycle.ViewModel;

public class AuthProviderHolder {

    private static ViewModelSource cachedProvider;

    public static ViewModel getAuthInfo() {
        ViewModelSource provider = loadProvider();
        return provider == null ? null : provider.get();
    }

    private static synchronized ViewModelSource loadProvider() {
        // A null result is not cached, so later calls query the registry again.
        if (cachedProvider == null) {
            List<ViewModelSource> providers = ServiceRegistry2.getServices(ViewModelSource.class, "mmp_external_auth_provider");
            cachedProvider = (providers != null && providers.size() > 0) ? providers.get(0) : null;
        }
        return cachedProvider;
    }

}
