/*
 * Finds the first AuthProvider registered under a fixed service key, caches it in a static field,
 * and asks it for a handler on each getHandler call.
 */
package com.meituan.mmp.lib.api.auth;

import java.util.List;

public class ExternalAuthManager {
    private static AuthProvider provider;

    private static synchronized AuthProvider loadProvider() {
        // An empty or null lookup leaves provider null, so the next call searches again.
        if (provider == null) {
            List<AuthProvider> list = com.sankuai.meituan.serviceloader.ServiceLoaderRegistry.getServices(AuthProvider.class, "mmp_external_auth_provider");
            provider = list != null && list.size() > 0 ? list.get(0) : null;
        }
        return provider;
    }

    public static AuthHandler getHandler() {
        AuthProvider provider = loadProvider();
        // Callers get null whenever no provider is registered.
        return provider == null ? null : provider.createHandler();
    }
}
