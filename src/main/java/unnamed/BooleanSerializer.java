/*
 * Singleton kotlinx.serialization serializer for Boolean values. It reports a primitive BOOLEAN
 * descriptor, writes through the encoder's boolean method and reads back through the decoder's
 * boolean method.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Serializer for [Boolean] type.
 */
@PublishedApi
public final class BooleanSerializer implements KSerializer {
    @NotNull
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    @NotNull
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private BooleanSerializer() {
    }

    @Override
    public void serialize(ValueEncoder valueEncoder, Object obj) {
        // The cast unboxes obj into the boolean parameter, so a null value throws
        // NullPointerException and a non-Boolean value throws ClassCastException here, before the
        // encoder is reached.
        encodeBoolean(valueEncoder, (Boolean) obj);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    public Boolean deserialize(@NotNull Decoder2 decoder) {
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    public void encodeBoolean(@NotNull ValueEncoder encoder, boolean value) {
        encoder.encodeBoolean(value);
    }
}
