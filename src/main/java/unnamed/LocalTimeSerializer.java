/*
 * Serializes LocalTime as a plain string for kotlinx.serialization through one shared instance.
 * serialize writes value.toString() and deserialize parses the decoded string, so the two stay
 * compatible only while toString output is parseable. The descriptor declares a primitive STRING
 * kind named kotlinx.datetime.LocalTime.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class LocalTimeSerializer implements KSerializer<LocalTime> {
    @NotNull
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer();

    @NotNull
    private static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.datetime.LocalTime", PrimitiveKind.STRING.INSTANCE);

    private LocalTimeSerializer() {}

    @Override
    @NotNull
    public LocalTime deserialize(@NotNull Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The mask 2 tells parse$default to use the default for its second argument; a string that
        // does not parse makes parse throw.
        return LocalTime.Companion.parse$default(LocalTime.Companion, decoder.decodeString(), null, 2, null);
    }

    @Override
    public void serialize(@NotNull Encoder encoder, @NotNull LocalTime value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toString());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
