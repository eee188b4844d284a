package unnamed;

import java.util.Objects;

/**
 * A pair of objects.
 *
 * @param <F> the type of the {@link Pair4#first} field
 * @param <S> the type of the {@link Pair4#second} field
 */
public class Pair4<F, S> {
    public final F first;
    public final S second;

    /**
     * Constructs a new pair with the specified values.
     */
    public Pair4(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair4<A, B> of(A a, B b) {
        return new Pair4<>(a, b);
    }

    /**
     * Determine whether two pair are equal. Two pair are equal if the
     * corresponding left and right elements are equal. Also note that this is unsynchronized.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair4)) {
            return false;
        }
        // The unchecked cast cannot fail at runtime, because only Objects.equals is applied to the
        // fields.
        Pair4<F, S> p = (Pair4<F, S>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes, with null counted as 0. Equal pairs always match, but (a, b)
        // and (b, a) also hash alike.
        int hash = ((first == null) ? 0 : first.hashCode());
        hash ^= ((second == null) ? 0 : second.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
