/*
 * Immutable pair of ints compared by value, created only through of, so that from always equals
 * to.
 */
package unnamed;

import java.util.Objects;

public class IntRange2 {

    private final int from;
    private final int to;

    /**
     * The checks reject a from below 1 or a to below from. For example, of(0) fails the first
     * check and of(3) passes both.
     */
    private IntRange2(int from, int to) {
        Preconditions3.checkArgument(from > 0, "The from should be a positive number greater than 0.");
        Preconditions3.checkArgument(to >= from, "The to should be a number greater than or equal to from: " + from + ".");
        this.from = from;
        this.to = to;
    }

    public static IntRange2 of(int value) {
        return new IntRange2(value, value);
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of any subclass never equals an IntRange2.
        if (o == null || getClass() != o.getClass()) return false;
        IntRange2 intRange = (IntRange2) o;
        if (from != intRange.from) return false;
        return to == intRange.to;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ranges produce equal hashes.
        return Objects.hash(from, to);
    }
}
