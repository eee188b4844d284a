package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class a25<E> extends zb1<E, Set<? extends E>, HashSet<E>> {
    @NotNull
    private final uod descriptor;

    public a25(@NotNull wp6<E> eSerializer) {
        super(eSerializer);
        fj6.f(eSerializer, "eSerializer");
        // The set descriptor wraps the element descriptor.
        this.descriptor = new z15(eSerializer.getDescriptor());
    }

    @Override
    @NotNull
    public uod getDescriptor() {
        return this.descriptor;
    }

    @Override
    @NotNull
    protected HashSet<E> a() {
        return new HashSet<>();
    }

    @Override
    protected int b(@NotNull HashSet<E> hashSet) {
        fj6.f(hashSet, "<this>");
        return hashSet.size();
    }

    @Override
    protected void c(@NotNull HashSet<E> hashSet, int i) {
        fj6.f(hashSet, "<this>");
    }

    @Override
    protected void n(@NotNull HashSet<E> hashSet, int i, E element) {
        fj6.f(hashSet, "<this>");
        // The index is ignored, and a repeated element is stored once.
        hashSet.add(element);
    }

    @Override
    @NotNull
    protected HashSet<E> k(@NotNull Set<? extends E> set) {
        fj6.f(set, "<this>");
        HashSet<E> hashSet;
        // A HashSet input is returned as is. Any other set is copied into a new HashSet.
        if (set instanceof HashSet) {
            hashSet = (HashSet) set;
        } else {
            hashSet = null;
        }
        return hashSet == null ? new HashSet<>(set) : hashSet;
    }

    @Override
    @NotNull
    protected Set<E> l(@NotNull HashSet<E> hashSet) {
        fj6.f(hashSet, "<this>");
        // Returned without copying.
        return hashSet;
    }
}
