/*
 * A kotlinx.serialization serializer that stores a TimeZoneValue as its id string and rebuilds it
 * from a string with TimeZoneValue.Companion.fromString. The private constructor leaves INSTANCE
 * as the only instance. Its descriptor declares a primitive STRING kind, so formats treat the
 * value as a plain string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneSerializer implements KSerializer<TimeZoneValue> {
    @NotNull
    public static final TimeZoneSerializer INSTANCE = new TimeZoneSerializer();

    @NotNull
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.primitiveDescriptor("kotlinx.datetime.TimeZone", PrimitiveKind.STRING.INSTANCE);

    private TimeZoneSerializer() {}

    @Override
    @NotNull
    public TimeZoneValue deserialize(@NotNull Decoder2 decoder) {
        // Throws if decoder is null, before any reading.
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return TimeZoneValue.Companion.fromString(decoder.decodeString());
    }

    @Override
    public void serialize(@NotNull ValueEncoder encoder, @NotNull TimeZoneValue value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the id unchanged, so deserialize gets back exactly the string that getId
        // returned.
        encoder.encodeString(value.getId());
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
