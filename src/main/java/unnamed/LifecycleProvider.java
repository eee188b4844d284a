package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

/**
 * Exposes an architecture-components Lifecycle so observers can follow this provider's state.
 */
public interface LifecycleProvider {

    /**
     * @return the lifecycle of this provider
     */
    @NonNull
    Lifecycle getLifecycle();
}
