/*
 * Serializes Int values as a single primitive. serialize unboxes any Number to an int and writes
 * it through the encoder, and deserialize reads one int back. Both share one descriptor named
 * kotlin.Int with INT kind, and the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class IntSerializer implements KSerializer {

    @NotNull
    public static final IntSerializer INSTANCE = new IntSerializer();
    @NotNull
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);

    private IntSerializer() {
    }

    @Override
    @NotNull
    public Integer deserialize(@NotNull Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeInt();
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void b(@NotNull ValueEncoder encoder, int value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInt(value);
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // A value that is not a Number fails the cast with ClassCastException, and a Long outside
        // int range is truncated by intValue.
        b(encoder, ((Number) value).intValue());
    }
}
