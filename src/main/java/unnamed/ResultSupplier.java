package unnamed;

import kotlin.Unit;

/**
 * A callback that takes no arguments and returns an R (Unit when there is nothing to return),
 * as views call their click and close listeners.
 */
public interface ResultSupplier<R> {

    /**
     * Runs the callback and returns its result.
     */
    R invoke();
}
