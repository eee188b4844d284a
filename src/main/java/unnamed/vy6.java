package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Adds one method to Future, taking a Runnable and an Executor.
 */
public interface vy6<V> extends Future<V> {
    void d(Runnable listener, Executor executor);
}
