/*
 * Hands each calling thread its own Random from a thread-local holder, so threads never share a
 * generator.
 */
package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class RandomProvider extends RandomIntProvider {

    @NotNull
    private final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    @NotNull
    public Random getRandom() {
        Object random = this.randomHolder.get();
        return (Random) random;
    }
}
