/*
 * Singleton kotlinx.serialization serializer for UtcOffset, using the serial name
 * "kotlinx.datetime.UtcOffset". It writes the value's toString text and reads back one decoded
 * string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class UtcOffsetSerializer implements KSerializer<UtcOffset> {
    @NotNull
    public static final UtcOffsetSerializer INSTANCE = new UtcOffsetSerializer();
    @NotNull
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.b("kotlinx.datetime.UtcOffset", PrimitiveKind.i.a);

    private UtcOffsetSerializer() {
    }

    @Override
    @NotNull
    public UtcOffset deserialize(@NotNull Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The decoded string is handed to UtcOffset.a.b together with the UtcOffset companion.
        return UtcOffset.a.b(UtcOffset.Companion, decoder.decodeString(), null, 2, null);
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull UtcOffset value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the string form is written, so deserialize must accept whatever toString produces.
        encoder.encodeString(value.toString());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
