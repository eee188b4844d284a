/*
 * Finds the active MRNConfig. A config held by MRNConfigHolder wins. Otherwise the first
 * implementation registered with the service loader is cached, with DefaultMRNConfig's singleton
 * as the fallback.
 */
package com.meituan.android.mrn.config;

import com.sankuai.meituan.serviceloader.ServiceLoaderRegistry;

import java.util.List;

public class MRNConfigProvider {
    private static volatile MRNConfig config;


    public static MRNConfig getConfig() {

        if (MRNConfigHolder.getInstance().getConfig() != null) {
            return MRNConfigHolder.getInstance().getConfig();
        }
        return loadConfig();
    }

    private static MRNConfig loadConfig() {
        if (config == null) {
            // Double-checked so the service-loader lookup runs only once across threads, since the
            // fallback always leaves config non-null; the volatile field lets later callers skip
            // the lock.
            synchronized (EnvironmentInfo.class) {
                if (config == null) {
                    List<MRNConfig> configs = ServiceLoaderRegistry.getServices(MRNConfig.class, null);
                    if (configs != null && configs.size() > 0) {
                        // When several implementations are registered, only the first one in the
                        // returned list is used.
                        config = configs.get(0);
                    }
                    if (config == null) {
                        config = DefaultMRNConfig.getInstance();
                    }
                }
            }
        }
        return config;
    }
}
