/*
 * Lazily finds the first AutomatorProvider registered with ServiceRegistry2 under a fixed key and
 * caches it. When a lookup finds nothing, enabled is switched off, and later calls return null
 * without another lookup until enabled is set back to true.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

// 自动化工具通过SPI提供
public class AutomatorProviderHolder {
    public static volatile boolean enabled = true;
    private static volatile AutomatorProvider provider;

    @Nullable
    public static AutomatorProvider getProvider() {
        if (!enabled) {
            return null;
        }
        // Double-checked locking: the volatile field lets the unsynchronized check see a provider
        // published by another thread.
        if (provider == null) {
            synchronized (AutomatorProviderHolder.class) {
                if (provider == null) {
                    List<AutomatorProvider> providerList = ServiceRegistry2.getServices(AutomatorProvider.class, "mmp_automator_provider");
                    provider = providerList != null && providerList.size() > 0 ? providerList.get(0) : null;
                }
            }
        }
        if (provider == null) {
            AutomatorProviderHolder.enabled = false;
        }
        return provider;
    }

}
