/*
 * Writes the elements of one structure, each identified by a descriptor and an index within it.
 * There is one method for each primitive type plus String, inline values, and nested values
 * written through a serialization strategy. The nullable variant accepts a null value.
 * shouldEncodeElementDefault lets a caller ask whether an element that holds its default value
 * should be written at all.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StructuredEncoder {
  void beginStructure(@NotNull ElementDescriptor descriptor);

  void encodeBooleanElement(@NotNull ElementDescriptor descriptor, int index, boolean value);

  void encodeByteElement(@NotNull ElementDescriptor descriptor, int index, byte value);

  void encodeShortElement(@NotNull ElementDescriptor descriptor, int index, short value);

  void encodeIntElement(@NotNull ElementDescriptor descriptor, int index, int value);

  void encodeLongElement(@NotNull ElementDescriptor descriptor, int index, long value);

  void encodeFloatElement(@NotNull ElementDescriptor descriptor, int index, float value);

  void encodeDoubleElement(@NotNull ElementDescriptor descriptor, int index, double value);

  void encodeCharElement(@NotNull ElementDescriptor descriptor, int index, char value);

  void encodeStringElement(@NotNull ElementDescriptor descriptor, int index, @NotNull String value);

  /**
   * Returns a ValueEncoder for writing the element at this index as an inline value.
   */
  @NotNull
  ValueEncoder encodeInlineElement(@NotNull ElementDescriptor descriptor, int index);

  <T> void encodeSerializableElement(@NotNull ElementDescriptor descriptor, int index, @NotNull EncodingStrategy<? super T> serializer, T value);

  @ExperimentalSerializationApi
  <T> void encodeNullableSerializableElement(@NotNull ElementDescriptor descriptor, int index, @NotNull EncodingStrategy<? super T> serializer, @Nullable T value);

  @ExperimentalSerializationApi
  boolean shouldEncodeElementDefault(@NotNull ElementDescriptor descriptor, int index);

}
