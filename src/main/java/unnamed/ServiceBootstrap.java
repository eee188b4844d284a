/*
 * Runs a one-time discovery of ServiceProvider implementations through java.util.ServiceLoader and
 * registers each one found. initialize guards against a second run with an atomic flag, stores a
 * ServiceLoaderBootstrap as the active bootstrap and then calls its loadServices.
 */
package unnamed;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import com.tencent.tmm.knoi.register.ServiceProvider;

public abstract class ServiceBootstrap {

    /**
     * Shared instance whose loadServices does nothing.
     */
    public static final ServiceBootstrap noOp = new NoOpBootstrap();

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static final AtomicReference<ServiceBootstrap> bootstrap = new AtomicReference<>();

    static void initialize() {
        // getAndSet flips the flag before any loading starts, so a second call throws even if the
        // first one failed partway through.
        if (initialized.getAndSet(true)) {
            throw new IllegalStateException("Already initialized");
        }
        // Installs the loader bootstrap only when no bootstrap is stored yet.
        bootstrap.compareAndSet(null, new ServiceLoaderBootstrap());
        bootstrap.get().loadServices();
    }

    protected abstract void loadServices();

    static class ServiceLoaderBootstrap extends ServiceBootstrap {

        @Override
        protected void loadServices() {
            for (final ServiceProvider service : ServiceLoader.load(ServiceProvider.class, ServiceProvider.class.getClassLoader())) {
                try {
                    ServiceProvider.register(service);
                } catch (ServiceConfigurationError error) {
                    // providers blocked by a security manager are skipped
                    if (!(error.getCause() instanceof SecurityException)) throw error;
                }
            }
        }
    }

    static class NoOpBootstrap extends ServiceBootstrap {

        @Override
        protected void loadServices() {
        }
    }

}
