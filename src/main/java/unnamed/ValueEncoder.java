/*
 * Declares the writing side of a kotlinx.serialization format. It has one call per primitive,
 * enums by index, nested values through structure or collection encoders, and whole values through
 * a Serializer, and it exposes the serializers module for lookups.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueEncoder {
    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);

    void encodeString(@NotNull String value);

    /**
     * index is the constant's position among enumDescriptor's elements.
     */
    void encodeEnum(@NotNull SerialDescriptor enumDescriptor, int index);

    @NotNull
    ValueEncoder encodeInline(@NotNull SerialDescriptor descriptor);

    @NotNull
    StructuredEncoder beginStructure(@NotNull SerialDescriptor descriptor);

    /**
     * collectionSize is given up front, before any element is written.
     */
    @NotNull
    StructuredEncoder beginCollection(@NotNull SerialDescriptor descriptor, int collectionSize);

    @ExperimentalSerializationApi
    void encodeNull();

    @ExperimentalSerializationApi
    void encodeMarker();

    <T> void encodeSerializableValue(@NotNull Serializer<? super T> serializer, T value);

    @NotNull
    SerializersModule getSerializersModule();
}
