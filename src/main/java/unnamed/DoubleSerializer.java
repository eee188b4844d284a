/*
 * Provides a single shared serializer that writes a value as a primitive double through the
 * encoder and reads one back from the decoder. The static block creates the only instance and a
 * primitive descriptor named "kotlin.Double", which getDescriptor returns on every call.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
public final class DoubleSerializer implements KSerializer {
    @NotNull
    public static final DoubleSerializer instance;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        SerialDescriptor serialDescriptor;
        DoubleSerializer doubleSerializer;
        doubleSerializer = new DoubleSerializer();
        instance = doubleSerializer;
        // The descriptor pairs the serial name "kotlin.Double" with the DOUBLE primitive kind.
        serialDescriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);
        descriptor = serialDescriptor;
    }

    private DoubleSerializer() {
    }

    @Override
    @NotNull
    public Double deserialize(@NotNull Decoder2 decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }

    public void writeDouble(@NotNull ValueEncoder encoder, double value) {
        encoder.encodeDouble(value);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // Any Number is accepted and widened with doubleValue; any other type fails the cast with
        // a ClassCastException.
        writeDouble(encoder, ((Number) value).doubleValue());
    }
}
