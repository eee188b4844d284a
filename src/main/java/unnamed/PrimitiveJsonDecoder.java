/*
 * Decodes a single primitive value held by a SerialSealedBase instead of a structured object. The
 * constructor pushes the "primitive" tag, currentElement accepts only that tag and returns the
 * held value, and decodeElementIndex reports element 0.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

final class PrimitiveJsonDecoder extends AbstractJsonDecoder {
    @NotNull
    private final SerialSealedBase value;

    public PrimitiveJsonDecoder(@NotNull JsonCodec json, @NotNull SerialSealedBase value, @Nullable String discriminator) {
        super(json, value, discriminator, null);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");

        this.value = value;
        pushTag("primitive");
    }

    @Override
    @NotNull
    protected SerialSealedBase currentElement(@NotNull String tag) {
        // This input can only handle primitives with special tag
        Intrinsics.checkNotNullParameter(tag, "tag");

        // Any tag other than the one pushed in the constructor is rejected.
        boolean notPrimitiveTag = tag != "primitive";
        if (notPrimitiveTag) {
            throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag".toString());
        } else {
            return currentObject();
        }
    }

    @Override
    public int decodeElementIndex(@NotNull SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");

        // Always index 0, since the input holds exactly one element.
        return 0;
    }

    @Override
    @NotNull
    public SerialSealedBase currentObject() {
        return this.value;
    }
}
