package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

/*
 * Random source that draws its values from a java.util.Random instance.
 */
public abstract class RandomIntProvider extends RandomBase {

    /**
     * Subclasses supply the Random; every value here is drawn from it.
     */
    @NotNull
    abstract public Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // Each call uses one 32-bit nextInt draw to give bitCount bits.
        return RandomBits.takeUpperBits(getRandom().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
