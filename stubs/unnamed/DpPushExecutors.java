// Stand-in for the push-service SDK's worker pool (not served here; callers name it in `unnamed`):
// one background thread for the SDK's blocking work.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DpPushExecutors {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "dppush"));

    private DpPushExecutors() {
    }

    /**
     * The push service's background executor.
     */
    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
