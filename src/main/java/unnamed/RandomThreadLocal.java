/*
 * Creates a new Random lazily on each thread's first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    RandomThreadLocal() {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }

}
