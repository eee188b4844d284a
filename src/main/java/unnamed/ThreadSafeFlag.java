/*
 * Wraps an AtomicBoolean that starts false; get returns its current value atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadSafeFlag {
    private final AtomicBoolean isSet = new AtomicBoolean();

    public boolean get() {
        return isSet.get();
    }

}
