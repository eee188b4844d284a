/*
 * Declares a reader that returns values from some format one primitive at a time. For composite
 * values, beginStructure opens a nested reader of type ti1, and decodeInline returns a decoder for
 * an inline value. decodeSerializableValue passes reading to the given deserializer.
 * decodeNotNullMark and decodeNull handle nullable values and carry the experimental serialization
 * API marker.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads primitive and structured values from an underlying format.
 */
public interface Decoder2 {

    int decodeEnum(@NotNull SerialDescriptor enumDescriptor);

    short decodeShort();

    int decodeInt();

    long decodeLong();

    boolean decodeBoolean();

    float decodeFloat();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    @NotNull
    String decodeString();

    @NotNull
    ti1 beginStructure(@NotNull SerialDescriptor descriptor);

    @ExperimentalSerializationApi
    boolean decodeNotNullMark();

    @ExperimentalSerializationApi
    @Nullable
    Void decodeNull();

    @NotNull
    Decoder2 decodeInline(@NotNull SerialDescriptor descriptor);

    <T> T decodeSerializableValue(@NotNull Deserializer<? extends T> deserializer);
}
