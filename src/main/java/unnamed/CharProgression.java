/*
 * Represents a stepped sequence of char values from first to last and hands iteration to a
 * CharRangeIterator built from first, last and step. The constructor rejects unusable steps. It
 * then derives last from start, endInclusive and step through
 * UProgressionUtil.getProgressionLastElement, rather than keeping endInclusive as given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An arithmetic progression of characters.
 *
 * @property first first character in the progression
 * @property last last character in the progression
 * @property step increment, or difference of successive characters.
 */
public class CharProgression implements Iterable<Character>, KMappedMarker {
    /**
     * Singleton companion holder; it has no members of its own.
     */
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final char first;
    private final char last;
    private final int step;
    
    public CharProgression(char start, char endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        else if (step == Integer.MIN_VALUE) {
            // Integer.MIN_VALUE is refused because negating it in int arithmetic overflows back to
            // Integer.MIN_VALUE.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        else {
            this.first = start;
            this.last = (char)UProgressionUtil.getProgressionLastElement(start, endInclusive, step);
            this.step = step;
        }
    }

    public final char getFirst() {
        return this.first;
    }

    public final char getLast() {
        return this.last;
    }
    
    @Override
    @NotNull
    public CharIterator iterator() {
        return new CharRangeIterator(this.first, this.last, this.step);
    }
    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
