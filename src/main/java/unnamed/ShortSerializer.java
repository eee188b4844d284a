/*
 * kotlinx serializer for Short values, used through the single shared INSTANCE. Decoding and
 * encoding delegate directly to the decoder's and encoder's short methods. The descriptor is one
 * static primitive descriptor named "kotlin.Short".
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * A serializer for the {@code Short} type.
 */
@PublishedApi()
public final class ShortSerializer implements KSerializer {
    /**
     * Private, so INSTANCE is the only instance.
     */
    private ShortSerializer() {}

    @NotNull
    public static final ShortSerializer INSTANCE = new ShortSerializer();

    @NotNull
    @Override
    public Short deserialize(@NotNull Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeShort();
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // A non-Number value throws ClassCastException and a null throws NullPointerException.
        // Wider numbers are narrowed, so 70000 encodes as 4464.
        encodeShort(encoder, ((Number) value).shortValue());
    }

    public void encodeShort(@NotNull ValueEncoder encoder, short value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeShort(value);
    }

    @NotNull
    private static final SerialDescriptor descriptor
    = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);
    @NotNull
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
