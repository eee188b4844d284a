/*
 * Serializes sets with kotlinx.serialization, decoding into a LinkedHashSet so elements keep their
 * encoded order. The element serializer supplies the element handling, and its descriptor is
 * wrapped once in the constructor. The hook methods create an empty builder, report its size, add
 * elements, turn an existing set into a builder and return the builder as the result.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class LinkedHashSetSerializer<E> extends zb1<E, Set<? extends E>, LinkedHashSet<E>> {

    @NotNull
    private final SerialDescriptor descriptor;   //描述器固定下来了，但是set 有没有东西 此时不知道

    public LinkedHashSetSerializer(@NotNull wp6<E> eSerializer) {
        super(eSerializer);
        descriptor = new hy6(eSerializer.getDescriptor());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    protected LinkedHashSet<E> a() {
        // A fresh empty set for each decode.
        return new LinkedHashSet<>();
    }

    @Override
    protected int b(@NotNull LinkedHashSet<E> set) {
        return set.size();
    }

    @Override
    protected void c(@NotNull LinkedHashSet<E> set, int i) {}

    @Override
    protected void n(@NotNull LinkedHashSet<E> set, int i, E element) {
        // The index is ignored. A duplicate element is not added twice, so the final size can be
        // smaller than the number of elements decoded.
        set.add(element);
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    protected LinkedHashSet<E> k(@NotNull Set<? extends E> set) {
        // An input that is already a LinkedHashSet is reused, not copied, so later changes to the
        // builder also change that input. Any other set is copied in its own iteration order.
        LinkedHashSet<E> builder = set instanceof LinkedHashSet ? (LinkedHashSet<E>) set : null;
        return builder == null ? new LinkedHashSet<>(set) : builder;
    }

    @Override
    @NotNull
    protected Set<E> l(@NotNull LinkedHashSet<E> set) {
        // The builder is returned as the result without copying.
        return set;
    }
}
