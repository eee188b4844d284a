package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a generic pair of two values.
 * Two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 *
 */
public final class Pair5<A, B> implements Serializable {
    /**
     * Serialization succeeds only if both values are serializable or null.
     */
    private final A first;
    private final B second;

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }


    @NotNull
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    /**
     * Both components are compared, with nulls allowed. Because instanceof ignores type arguments,
     * pairs with different declared types can still be equal.
     */
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair5)) {
            return false;
        }
        Pair5 other = (Pair5) o;
        if (!Intrinsics.areEqual(this.first, other.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, other.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        A first = this.first;
        // A null component counts as 0. Example: hashes 2 and 3 give 2*31+3 = 65.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }

    /**
     * Creates a new pair.
     */
    public Pair5(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
