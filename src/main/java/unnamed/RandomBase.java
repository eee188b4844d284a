package unnamed;

import java.io.Serializable;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A generator of random bits -- an abstract superclass for implementations of random number generators.
 *
 * Subclasses of this class must provide a [nextBits] method implementation,
 * which generates an integer number of up to 32 random bits, and a [nextInt] method implementation,
 * which generates a random integer.
 */
@SinceKotlin(version = "1.3")
public abstract class RandomBase {
    /**
     * Returns an [Int] number between [from] (inclusive) and [until] (exclusive).
     */
    public int nextInt2(int from, int until) {
        RandomChecks.checkRange(from, until);
        int n = until - from;

        // When the span is exactly 2^31 (for example from = Integer.MIN_VALUE, until = 0), n
        // overflows to Integer.MIN_VALUE and is still handled here as a bound.
        if (n > 0 || n == Integer.MIN_VALUE) {
            if ((n & -n) == n) {  // n is a power of 2
                int bitCount = RandomChecks.log2(n);
                return from + nextBits(bitCount);
            }

            int v;
            int bits;
            do {
                // The unsigned shift gives a non-negative 31-bit draw. Draws in the last
                // incomplete block of size n are redrawn to avoid modulo bias. For n = 10, bits
                // from 2147483640 to 2147483647 make bits - v + 9 overflow and are rejected.
                bits = nextInt() >>> 1;
                v = bits % n;
            } while (bits - v + (n - 1) < 0);
            return from + v;
        } else {
            // A span wider than 2^31 cannot be held in n, so full ints are drawn until one lands
            // in range. Each draw then succeeds more than half the time.
            while (true) {
                int rnd = nextInt();
                if (rnd >= from && rnd < until)
                    return rnd;
            }
        }
    }


    /**
     * Returns an [Int] number made of [bitCount] random bits.
     */
    public abstract int nextBits(int bitCount);

    /**
     * Returns a random uniform integer that may be either negative, zero, or positive.
     */
    public abstract int nextInt();


    /**
     * Companion object for the default implementation of [RandomBase].
     */
    @NotNull
    public static final Default Companion = new Default(null);
    @NotNull
    private static final RandomBase defaultRandom = Defaults2.DEFAULT.defaultRandom();
    public static final RandomBase getDefault() {
        return defaultRandom;
    }

    /**
     * The default implementation of [RandomBase], delegating to the default generator.
     */
    public static final class Default extends RandomBase implements Serializable {
        private Default() {}

        /**
         * Used only to build Companion; the marker is ignored.
         */
        public Default(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Serialization writes a fixed form that resolves back to Companion, keeping a single
         * Default instance.
         */
        private final Object writeReplace() {
            return Default.SerializedForm.INSTANCE;
        }

        @Override
        public int nextBits(int bitCount) {
            return getDefault().nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return getDefault().nextInt();
        }

        /**
         * Delegates to the shared generator so that generator's own range logic is used.
         */
        @Override
        public int nextInt2(int from, int until) {
            return getDefault().nextInt2(from, until);
        }

        private static final class SerializedForm implements Serializable {
            private static final long serialVersionUID = 0L;
            @NotNull
            public static final RandomBase.Default.SerializedForm INSTANCE = new RandomBase.Default.SerializedForm();

            private final Object readResolve() {
                return RandomBase.Companion;
            }
        }
    }
}
