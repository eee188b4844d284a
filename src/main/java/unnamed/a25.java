/*
 * Lets kotlinx.serialization treat a Set of E through a HashSet builder on top of zb1. The
 * descriptor wraps the element serializer's descriptor in z15. The overridden hooks create an
 * empty HashSet, report its size, skip the size hint, add each element, reuse or copy an incoming
 * Set, and return the builder itself as the finished Set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class a25<E> extends zb1<E, Set<? extends E>, HashSet<E>> {
    @NotNull
    private final SerialDescriptor descriptor;

    public a25(@NotNull wp6<E> eSerializer) {
        super(eSerializer);
        Intrinsics.checkNotNullParameter(eSerializer, "eSerializer");
        // Built once here, so every getDescriptor call returns the same object.
        this.descriptor = new z15(eSerializer.getDescriptor());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    @NotNull
    protected HashSet<E> a() {
        return new HashSet<>();
    }

    @Override
    protected int b(@NotNull HashSet<E> hashSet) {
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        return hashSet.size();
    }

    @Override
    protected void c(@NotNull HashSet<E> hashSet, int i) {
        // Does nothing with i beyond the null check on the set.
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
    }

    @Override
    protected void n(@NotNull HashSet<E> hashSet, int i, E element) {
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        // The index is ignored, and duplicate elements collapse, so the set can end up smaller
        // than the number of elements added.
        hashSet.add(element);
    }

    @Override
    @NotNull
    protected HashSet<E> k(@NotNull Set<? extends E> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        HashSet<E> hashSet;
        // An incoming HashSet is returned as it is, without a copy; any other Set is copied into a
        // new HashSet.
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
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        // The builder is already a Set, so it is returned without conversion.
        return hashSet;
    }
}
