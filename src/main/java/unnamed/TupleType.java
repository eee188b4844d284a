/*
 * Serial descriptor subclass of okb whose d() always returns cpd.b.a. h(index) returns one element
 * descriptor per index, built lazily on first use and named serialName + '.' + f(index). equals,
 * hashCode and toString all work from i() and the strings from yod.b(this), not from the element
 * descriptors.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Lazy;
import kotlin.LazyKt;

@PublishedApi
public final class TupleType extends okb {

    @NotNull
    private final cpd kind = cpd.b.a;
    /**
     * Holds the element descriptor array, created once on first access.
     */
    @NotNull
    private final Lazy lazyTypes;

    @Override
    @NotNull
    public cpd d() {
        return this.kind;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof SerialDescriptor)) {
            return false;
        }
        SerialDescriptor descriptor = (SerialDescriptor) other;
        // Equality compares kind, i() and zjb.a of both sides. It does not check the class, so a
        // different SerialDescriptor type can be equal.
        return descriptor.d() == cpd.b.a && Intrinsics.areEqual(i(), descriptor.i()) && Intrinsics.areEqual(zjb.a(this), zjb.a(descriptor));
    }

    @Override
    public int hashCode() {
        // Example: i() hashing to H with strings "a" and null gives H*31 + (31*1 +
        // "a".hashCode())*31 + 0; each null string contributes 0.
        int hashCode = i().hashCode() * 31;
        int i = 1;
        for (String str : yod.b(this)) {
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return hashCode + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Output takes the form i() followed by the strings in parentheses, such as "name(a, b)".
        return CollectionsKt.joinToString(yod.b(this), ", ", i() + "(", ")", -1, "...", null);
    }

    private static final SerialDescriptor[] createTypeArray(int size, String name, TupleType tupleType) {
        SerialDescriptor[] descriptors = new SerialDescriptor[size];
        for (int index = 0; index < size; index++) {
            // Each element descriptor is built by apd.e from the dotted name, zge.d.a and an empty
            // descriptor array.
            descriptors[index] = apd.e(name + '.' + tupleType.f(index), zge.d.a, new SerialDescriptor[0], null, 8, null);
        }
        return descriptors;
    }

    private final SerialDescriptor[] getTypeArray() {
        return (SerialDescriptor[]) this.lazyTypes.getValue();
    }

    public TupleType(@NotNull String serialName, int size) {
        Intrinsics.checkNotNullParameter(serialName, "name");
        super(serialName, null, size, 2, null);
        // Deferred, so no element descriptors exist until h is first called.
        this.lazyTypes = LazyKt.lazy(() -> createTypeArray(size, serialName, TupleType.this));
    }

    @Override
    @NotNull
    public SerialDescriptor h(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        return getTypeArray()[index];
    }
}
