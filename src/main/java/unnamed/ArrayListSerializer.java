/*
 * Serializes lists through a per-element serializer, using an ArrayList as the builder that the
 * parent collection serializer fills and then turns into the result. The overrides supply the
 * parent's builder hooks: create an empty builder, report its size, reserve capacity, insert an
 * element at an index, adopt an existing list as a builder, and return the builder as the result.
 * The descriptor is derived from the element's descriptor, so the list is described in terms of
 * its element type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.PublishedApi;

import kotlinx.serialization.InternalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@InternalSerializationApi
@PublishedApi
public final class ArrayListSerializer<E> extends CollectionSerializer2<E, List<? extends E>, ArrayList<E>> {
    @NotNull
    private final SerialDescriptor descriptor;

    public ArrayListSerializer(@NotNull KSerializer<E> element) {
        super(element);
        Intrinsics.checkNotNullParameter(element, "element");
        // Built once in the constructor and returned unchanged by every getDescriptor call.
        this.descriptor = new ArrayListSerialDescriptor(element.getDescriptor());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    @NotNull
    protected ArrayList<E> createBuilder() {
        return new ArrayList<>();
    }

    @Override
    protected int builderSize(@NotNull ArrayList<E> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        return arrayList.size();
    }

    @Override
    protected void ensureBuilderCapacity(@NotNull ArrayList<E> arrayList, int i) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // Only preallocates storage and leaves size() unchanged, so later inserts still start from
        // the current size.
        arrayList.ensureCapacity(i);
    }

    @Override
    protected void insertElement(@NotNull ArrayList<E> arrayList, int i, E e) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // add(i, e) shifts the elements at and after i; i must lie in 0..size(), otherwise
        // ArrayList throws IndexOutOfBoundsException.
        arrayList.add(i, e);
    }

    @Override
    @NotNull
    protected ArrayList<E> toBuilder(@NotNull List<? extends E> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An ArrayList is returned itself rather than copied, so changes made through the builder
        // reach that same list; any other List is copied into a new ArrayList, e.g. an immutable
        // list becomes a mutable one.
        ArrayList<E> arrayList = list instanceof ArrayList ? (ArrayList) list : null;
        return arrayList == null ? new ArrayList<>(list) : arrayList;
    }

    @Override
    @NotNull
    protected List<E> toResult(@NotNull ArrayList<E> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // The builder itself is the result, with no copy.
        return arrayList;
    }
}
