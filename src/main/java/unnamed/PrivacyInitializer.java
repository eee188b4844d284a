/*
 * Sets up the privacy and permission framework once per process: it gives PermissionGuard the
 * policy config, runs several library init steps, then sets the proxy provider and the reporter.
 */
package unnamed;

import android.app.Application;

import com.meituan.android.privacy.impl.config.c;
import com.meituan.android.privacy.impl.permission.b;
import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PrivacyInitializer {
    private static boolean initialized;

    public static void init(Application application, PolicyPageConfig policyConfig) {
        // initialized is set only after every step has finished, so if a step throws, a later call
        // runs the whole setup again.
        if (initialized) return;

        PermissionGuard pg = PermissionGuard.b.a;
        pg.setInitConfig(policyConfig);

        c.h(application).u();

        AppInitializer.init(application, new InitListener() {
        });

        ProxyRegistry.provider = ProviderFactory.create();

        b.b().a(application);
        com.meituan.android.privacy.impl.permission.c.q().r(application);

        ReporterHolder.reporter = ReporterFactory.create(pg.getContext(application));

        initialized = true;
    }
}
