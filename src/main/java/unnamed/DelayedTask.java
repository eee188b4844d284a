/*
 * A Runnable base carrying a public, mutable delay in milliseconds and a repeat flag. The
 * no-argument constructor sets zero delay and repeating false.
 */
package unnamed;

import kotlin.jvm.JvmField;

public abstract class DelayedTask implements Runnable {

    @JvmField
    public long delayMillis;

    @JvmField
    public boolean repeating;

    public DelayedTask(long delayMillis, boolean repeating) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }

    public DelayedTask() {
        this(0L, false);
    }
}
