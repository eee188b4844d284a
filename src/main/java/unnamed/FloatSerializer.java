/*
 * Stateless kotlinx.serialization serializer for Kotlin Float, used through the single INSTANCE.
 * It describes itself with a primitive descriptor named "kotlin.Float" and reads or writes values
 * through the decoder's and encoder's float methods.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class FloatSerializer implements KSerializer {
    @NotNull
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    @NotNull
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.Float.INSTANCE);

    private FloatSerializer() {}

    @Override
    @NotNull
    public Float deserialize(@NotNull Decoder2 decoder) {
        return decoder.decodeFloat();
    }

    public void serialize(@NotNull ValueEncoder encoder, float value) {
        encoder.encodeFloat(value);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // The untyped overload casts to Number and narrows with floatValue, so a Double 1.5 is
        // written as 1.5f; a non-Number value throws ClassCastException.
        serialize(encoder, ((Number) value).floatValue());
    }
}
