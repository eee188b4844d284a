package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public final class TupleType extends okb {

    @NotNull
    private final cpd kind = cpd.b.a;
    @NotNull
    private final mt6 lazyTypes;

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
        if (!(other instanceof uod)) {
            return false;
        }
        uod descriptor = (uod) other;
        // Equality compares kind, i() and zjb.a of both sides. It does not check the class, so a
        // different uod type can be equal.
        return descriptor.d() == cpd.b.a && fj6.a(i(), descriptor.i()) && fj6.a(zjb.a(this), zjb.a(descriptor));
    }

    @Override
    public int hashCode() {
        // Combines i() with the names from yod.b, each step multiplied by 31; a null name counts
        // as 0.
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
        return mc1.c0(yod.b(this), ", ", i() + "(", ")", 0, null, null, 56, null);
    }

    /**
     * Each element descriptor is named "<serialName>.<f(index)>" and has no child descriptors.
     */
    private static final uod[] createTypeArray(int size, String name, TupleType tupleType) {
        uod[] descriptors = new uod[size];
        for (int index = 0; index < size; index++) {
            descriptors[index] = apd.e(name + '.' + tupleType.f(index), zge.d.a, new uod[0], null, 8, null);
        }
        return descriptors;
    }

    private final uod[] getTypeArray() {
        return (uod[]) this.lazyTypes.getValue();
    }

    public TupleType(@NotNull String serialName, int size) {
        fj6.f(serialName, "name");
        super(serialName, null, size, 2, null);
        // Element descriptors are built lazily on the first h() call, not in the constructor.
        this.lazyTypes = st6.a(() -> createTypeArray(size, serialName, TupleType.this));
    }

    @Override
    @NotNull
    public uod h(int index) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        return getTypeArray()[index];
    }
}
