/*
 * Pair of two nullable values that are never reassigned. Equality compares both parts through
 * ObjectUtils.isEqual, and the hash combines the parts' hashes by XOR.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Pair6<First, Second> {

    @Nullable
    public final First first;
    @Nullable
    public final Second second;


    public Pair6(@Nullable First first, @Nullable Second second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        // A null o fails instanceof and gives false. Type arguments are erased, so pairs of
        // different generic types are compared by their contents alone.
        if (!(o instanceof Pair6<?, ?>)) {
            return false;
        }
        Pair6<?, ?> other = (Pair6<?, ?>) o;
        return ObjectUtils.isEqual(other.first, this.first) && ObjectUtils.isEqual(other.second, this.second);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped pairs collide: of("a","b") and of("b","a") hash alike, and two equal
        // parts hash to 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

    @NonNull
    public static <A, B> Pair6<A, B> of(@Nullable A first, @Nullable B second) {
        return new Pair6<>(first, second);
    }
}
