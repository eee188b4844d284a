/*
 * Immutable, serializable holder of three values of independent types with value-based equality.
 * equals() and hashCode() both use all three components and treat null components the same way, so
 * equal triples hash alike; toString() prints the components in order, for example (1, 2, null).
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class Triple<A, B, C> implements Serializable {
    private final A first;
    private final B second;
    private final C third;

    public Triple(A a, B b, C c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final C getThird() {
        return this.third;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The raw-type check ignores type parameters, so triples with equal components are equal
        // whatever types they were declared with.
        if (!(other instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) other;
        // Intrinsics.areEqual compares without failing on null: two null components are equal,
        // while a null and a non-null component are not.
        if (!Intrinsics.areEqual(this.first, triple.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, triple.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, triple.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        // Null components count as 0. Example: component hashes 1, 2 and 3 give (1 * 31 + 2) * 31
        // + 3 = 1026.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        hashCode = (hashCode + (b == null ? 0 : b.hashCode())) * 31;
        C c = this.third;
        return hashCode + (c != null ? c.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
