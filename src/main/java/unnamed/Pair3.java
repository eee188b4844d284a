/*
 * Holds two values of any type, either of which may be null, with equality and hashing based on
 * both values.
 */
package unnamed;

final class Pair3<A, B> {

    private final A first;
    private final B second;

    public static <A, B> Pair3<A, B> of(A first, B second) {
        return new Pair3<>(first, second);
    }

    private Pair3(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so only another Pair3 can be equal.
        if (getClass() != obj.getClass())
            return false;
        Pair3 other = (Pair3) obj;
        // Two null components match each other, and a null never matches a non-null one.
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null components hash as 0, so a pair of two nulls gives 31 * 31 = 961.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

}
