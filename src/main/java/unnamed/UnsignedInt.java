/*
 * Wraps an int whose 32 bits are read as an unsigned value. box and unbox convert between the raw
 * int and the object. Equality and hashing use the raw bits, toString widens the bits to a long,
 * and compareTo orders by unsigned value through UnsignedKt.uintCompare.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.UnsignedKt;
import kotlin.WasExperimental;
import kotlin.internal.IntrinsicConstEvaluation;
import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

// Unsigned 32-bit value kept in an int; the static *Impl methods work on the raw value.
@JvmInline
@SinceKotlin(version = "1.5")
@WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
public final class UnsignedInt implements Comparable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private final int data;

    @PublishedApi
    @IntrinsicConstEvaluation
    private UnsignedInt(int data) {
        this.data = data;
    }

    public static final UnsignedInt box(int value) {
        return new UnsignedInt(value);
    }

    @PublishedApi
    @IntrinsicConstEvaluation
    public static int constructorImpl(int data) {
        // No range check, because every int bit pattern is a valid unsigned value.
        return data;
    }

    public static boolean equalsImpl(int value, Object other) {
        if (!(other instanceof UnsignedInt)) {
            return false;
        }
        // Only another UnsignedInt can be equal; an Integer with the same bits returns false.
        return value == ((UnsignedInt) other).unbox();
    }

    public static int hashCodeImpl(int value) {
        // The hash is the raw bits, which keeps it consistent with equalsImpl.
        return value;
    }

    @NotNull
    public static String toStringImpl(int value) {
        // Masking drops the sign extension. For example, raw -1 becomes 4294967295 and prints
        // "4294967295", while raw 5 prints "5".
        return String.valueOf(value & 0xffffffffL);
    }

    @Override
    public int compareTo(Object other) {
        // A non-UnsignedInt argument throws ClassCastException. Comparison is by unsigned value,
        // so raw -1 (4294967295) ranks above 1.
        int otherValue = ((UnsignedInt) other).unbox();
        return UnsignedKt.uintCompare(unbox(), otherValue);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.data, other);
    }

    public final int unbox() {
        return this.data;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.data);
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.data);
    }

    /**
     * Has no members; the marker constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
