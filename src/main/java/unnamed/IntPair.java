/*
 * Immutable pair of ints that compares by value: pairs are equal when both parts match.
 */
package unnamed;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        } else {
            IntPair other = (IntPair)o;
            if (this.first == other.first) {
                if (this.second == other.second) {
                    return true;
                }
            }
            return false;
        }
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }

    @Override
    public final int hashCode() {
        // XOR makes (1,2) and (2,1) share hash 3 even though they are not equal, and every (n,n)
        // hashes to 0.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        // Formats (3,7) as "3(7)".
        return this.first + "(" + this.second + ")";
    }
}
