/*
 * Kotlin string serializer for kotlinx.serialization, exposed as one shared instance. Its
 * descriptor marks the value as a primitive string, and encoding and decoding go straight to the
 * encoder's and decoder's string methods.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public final class StringSerializer implements KSerializer<String> {
    @NotNull
    private static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);

    @NotNull
    public static final StringSerializer INSTANCE = new StringSerializer();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StringSerializer() {
    }
    @Override
    @NotNull
    public String deserialize(@NotNull Decoder2 decoder) {
        // Throws at once if a null decoder arrives from Java code, as Kotlin does for non-null
        // parameters.
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeString();
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull String value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value);
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
