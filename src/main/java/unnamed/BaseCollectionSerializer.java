/*
 * Base for serializers of collection-like values that decode through a mutable builder. Subclasses
 * supply the builder operations: create, size, preallocate, fill, and convert to and from the
 * collection. merge drives decoding: it starts from the given collection turned into a builder, or
 * from a fresh one, opens the structure, reads elements either all at once or one index at a time,
 * closes the structure and converts the builder back. Decoded indices are offset by the builder's
 * starting size, so merged elements come after the existing ones.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.InternalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

@InternalSerializationApi
public abstract class BaseCollectionSerializer<Element, Collection, Builder> implements ValueSerializer<Collection> {
    private BaseCollectionSerializer() {
    }

    /**
     * The marker argument is ignored; this constructor only runs the private no-argument one.
     */
    public BaseCollectionSerializer(DefaultConstructorMarker marker) {
        this();
    }

    protected abstract Builder createBuilder();

    protected abstract int builderSize(Builder builder);

    protected abstract void allocate(Builder builder, int i);

    @NotNull
    protected abstract Iterator<Element> iterator(Collection collection);

    protected abstract void readAll(@NotNull StructureDecoder compositeDecoder, Builder builder, int i, int i2);

    protected abstract void readElement(@NotNull StructureDecoder compositeDecoder, int i, Builder builder, boolean z);

    protected abstract int collectionSize(Collection collection);

    protected abstract Builder toBuilder(Collection collection);

    protected abstract Collection toCollection(Builder builder);

    @Override
    public Collection deserialize(@NotNull Decoder2 decoder) {
        ParamChecks.checkNotNullParameter(decoder, "decoder");
        return merge(decoder, null);
    }

    /**
     * Decodes the element count for this descriptor and lets the builder preallocate for it before
     * any element is read.
     */
    private final int readSize(StructureDecoder compositeDecoder, Builder builder) {
        int size = compositeDecoder.decodeCollectionSize(getDescriptor());
        allocate(builder, size);
        return size;
    }

    @InternalSerializationApi
    public final Collection merge(@NotNull Decoder2 decoder, @Nullable Collection collection) {
        ParamChecks.checkNotNullParameter(decoder, "decoder");
        // A null collection, or a toBuilder result of null, falls back to a fresh builder from
        // createBuilder.
        Object builder = collection != null ? toBuilder(collection) : null;
        if (builder == null) {
            builder = createBuilder();
        }
        // Starting size of the builder, used as the index offset: with 3 existing elements, a
        // decoded index 0 is read into position 3.
        int builderSize = builderSize((Builder) builder);
        StructureDecoder beginStructure = decoder.beginStructure(getDescriptor());
        // In sequential mode the count is decoded up front and readAll fills the positions after
        // the builder's starting size; otherwise elements arrive one index at a time.
        if (beginStructure.decodeSequentially()) {
            readAll(beginStructure, (Builder) builder, builderSize, readSize(beginStructure, (Builder) builder));
        } else {
            while (true) {
                // A result of -1 means the decoder has no more elements for this structure.
                int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    break;
                }
                // Mask 8 makes the helper pass true for the last flag in place of the false given
                // here.
                readElementDefault(this, beginStructure, builderSize + decodeElementIndex, builder, false, 8, null);
            }
        }
        // The structure must be ended before the builder is turned into the result.
        beginStructure.endStructure(getDescriptor());
        return toCollection((Builder) builder);
    }

    /**
     * Stands in for default arguments: a non-null last argument throws
     * UnsupportedOperationException, and bit 8 in the mask replaces bl with true, so a mask of 8
     * and bl false gives readElement true.
     */
    public static void readElementDefault(BaseCollectionSerializer serializer, StructureDecoder compositeDecoder, int index, Object obj, boolean bl, int mask, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readElement");
        } else {
            serializer.readElement(compositeDecoder, index, obj, (mask & 8) != 0 ? true : bl);
        }
    }
}
