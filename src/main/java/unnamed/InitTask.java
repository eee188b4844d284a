/*
 * Runnable that initializes a BaseWebViewBootstrap once from an InitConfig: it marks the bootstrap
 * initialized, stores the config's context and options, and queues a DeferredNotifyTask when the
 * bootstrap has work pending.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class InitTask implements Runnable {

    public final BaseWebViewBootstrap bootstrap;

    public final InitConfig config;


    public InitTask(BaseWebViewBootstrap bootstrapBaseWebView, InitConfig config) {
        this.bootstrap = bootstrapBaseWebView;
        this.config = config;
    }

    @Override
    public void run() {
        if (!bootstrap.initialized) {
            BaseWebViewBootstrap.setInitialized(bootstrap, true);
            // The WeakReference alone does not keep the context reachable.
            bootstrap.contextRef = new WeakReference<>(config.context);
            BaseWebViewBootstrap.setOptions(bootstrap, config.options);
            bootstrap.contextHolder = new ContextHolder(config.context);
            if (bootstrap.pending) {
                bootstrap.runTask(new DeferredNotifyTask(bootstrap, null, true), null);
            }
        }
    }
}
