/*
 * Serializes a Uuid as its string form and parses it back with Uuid.parse. Its descriptor is a
 * primitive STRING named "kotlin.uuid.Uuid". The private constructor leaves INSTANCE as the only
 * instance.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.uuid.ExperimentalUuidApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@PublishedApi
@ExperimentalUuidApi
public final class UuidSerializer implements KSerializer<Uuid> {

    @NotNull
    public static final UuidSerializer INSTANCE = new UuidSerializer();

    private UuidSerializer() {
    }

    @Override
    @NotNull
    public Uuid deserialize(@NotNull Decoder2 decoder) {
        // Accepts the same text that serialize writes via toString, so values round-trip.
        return Uuid.Companion.parse(decoder.decodeString());
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull Uuid value) {
        encoder.encodeString(value.toString());
    }

    @NotNull
    private static final SerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING.INSTANCE);

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
