/*
 * Static helpers that take the encoder as their first argument and follow kotlinx.serialization's
 * default encoder behaviour. A nullable write either passes the value straight through, writes a
 * null, or writes a not-null mark and then the value. A plain write hands the encoder to the
 * serializer.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SerializationHelper {
    @ExperimentalSerializationApi
    public static void encodeNullableSerializableValue(ValueEncoder encoder, @NotNull ValueSerializer serializer, @Nullable Object value) {
        ParamChecks.checkNotNullParameter(serializer, "serializer");
        // A nullable descriptor means the serializer handles null itself, so the value goes
        // through unchanged.
        if (serializer.getDescriptor().isNullable()) {
            encoder.encodeSerializableValue(serializer, value);
        } else if (value == null) {
            encoder.encodeNull();
        } else {
            // The not-null mark comes before the value so a decoder can tell it apart from the
            // null written on the branch above.
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(serializer, value);
        }
    }

    @NotNull
    public static StructuredEncoder beginStructure(ValueEncoder encoder, @NotNull ValueDescriptor descriptor, int parent) {
        ParamChecks.checkNotNullParameter(descriptor, "descriptor");
        return encoder.beginStructure(descriptor);
    }

    @ExperimentalSerializationApi
    public static void encodeUnit(ValueEncoder encoder) {
    }

    public static void encodeSerializableValue(ValueEncoder encoder, @NotNull ValueSerializer serializer, Object value) {
        ParamChecks.checkNotNullParameter(serializer, "serializer");
        // The serializer drives encoding and calls back into this encoder for each part of the
        // value.
        serializer.serialize(encoder, value);
    }
}
