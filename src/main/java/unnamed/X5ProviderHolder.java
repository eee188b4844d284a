/*
 * Lazily fetches the first IX5Provider registered under "mmp_x5_provider" and caches it. When none
 * is found the field stays null and the lookup is retried on the next call.
 */
package unnamed;

import com.meituan.mmp.lib.web.IX5Provider;

import java.util.List;

public class X5ProviderHolder {

    private static IX5Provider provider;

    public static synchronized IX5Provider getProvider() {
        if (provider == null) {
            List<IX5Provider> services = ServiceRegistry2.getServices(IX5Provider.class, "mmp_x5_provider");
            if (services == null || services.size() <= 0) {
                provider = null;
            } else {
                provider = services.get(0);
            }
        }
        return provider;
    }

}
